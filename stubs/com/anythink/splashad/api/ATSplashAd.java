// Stand-in for the TopOn ad SDK's splash: a filled load shows a placeholder in the given container.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAd;

import java.util.Map;

public class ATSplashAd {

    private final ATAdInfo info;
    private ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener, int fetchAdTimeOut) {
        info = new ATAdInfo(placementId);
        this.listener = listener;
    }

    /** Nothing to set up here: the call is logged. */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Object localMap) {
        Log.i("ATSplashAd", "checkSplashDefaultConfigList " + placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        StubAd.load(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, error -> {
            if (listener != null) {
                listener.onNoAdError(error);
            }
        });
    }

    /** The placeholder goes into the container, sized by key_width and key_height. */
    public void show(Activity activity, ViewGroup container) {
        container.addView(StubAd.placeholder(activity, () -> listener.onAdClick(info), () -> listener.onAdDismiss(info)),
                new ViewGroup.LayoutParams((Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height")));
        listener.onAdShow(info);
    }

    /** Drops the listener, so no callback comes after it. */
    public void onDestory() {
        listener = null;
    }
}
