// Stand-in for ReYun's tracking SDK: it logs each report with its arguments.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {

    public static void setAdShow(String adsourceId, String placementId, String siteId) {
        Log.i("Tracking", "setAdShow " + adsourceId + " " + placementId + " " + siteId);
    }

    public static void setAdClick(String adsourceId, String placementId) {
        Log.i("Tracking", "setAdClick " + adsourceId + " " + placementId);
    }
}
