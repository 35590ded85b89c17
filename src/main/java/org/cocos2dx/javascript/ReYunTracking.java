/*
 * Static wrappers that pass ad show and click reports, with their ids, straight to Tracking,
 * without checks or changes.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

/**
 * Reports ad impressions and clicks to ReYun's tracking SDK.
 */
public class ReYunTracking {

    public static void setAdShow(String adsourceId, String placementId, String siteID) {
        Tracking.setAdShow(adsourceId, placementId, siteID);
    }

    public static void setAdClick(String adsourceId, String placementId) {
        Tracking.setAdClick(adsourceId, placementId);
    }
}
