/* Stand-in for the GroMore ad SDK (com.bytedance.msdk): only what this project calls. */
package com.bytedance.msdk.api;

public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
