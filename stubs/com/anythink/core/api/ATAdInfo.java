// Stand-in for the TopOn ad SDK's ad info: the placement id and the stand-in's own values.
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getAdsourceId() {
        return "stub";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return "stub";
    }

    public double getEcpm() {
        return 0;
    }

    public String getEcpmPrecision() {
        return "stub";
    }

    public String getCurrency() {
        return "CNY";
    }
}
