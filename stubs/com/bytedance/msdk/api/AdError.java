/* Stand-in for the GroMore ad SDK (com.bytedance.msdk): only what this project calls. */
package com.bytedance.msdk.api;

public class AdError {

    public int code;
    public String message;
}
