// Stand-in for the TopOn ad SDK's load error.
package com.anythink.core.api;

public class AdError {

    private final String code;

    public AdError(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Fixed text; the SDK's varies by error.
     */
    public String getDesc() {
        return "no fill";
    }

    public String getPlatformMSG() {
        return "stand-in";
    }

    public String getFullErrorInfo() {
        return "code:" + code + " desc:" + getDesc() + " platformMSG:" + getPlatformMSG();
    }
}
