/* Stand-in for the GroMore ad SDK (com.bytedance.msdk): only what this project calls. */
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
    }
}
