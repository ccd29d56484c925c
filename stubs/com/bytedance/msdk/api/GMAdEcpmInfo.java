/* Stand-in for the GroMore ad SDK (com.bytedance.msdk): only what this project calls. */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {

    private final String preEcpm;
    private final String adNetworkRitId;
    private final String adNetworkPlatformName;

    public GMAdEcpmInfo(String preEcpm, String adNetworkRitId, String adNetworkPlatformName) {
        this.preEcpm = preEcpm;
        this.adNetworkRitId = adNetworkRitId;
        this.adNetworkPlatformName = adNetworkPlatformName;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }
}
