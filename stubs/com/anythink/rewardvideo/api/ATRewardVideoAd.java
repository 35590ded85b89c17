// Stand-in for the TopOn ad SDK's reward video: a filled load plays once, as a placeholder over the activity.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAd;

public class ATRewardVideoAd {

    private final ATAdInfo info;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        StubAd.load(() -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        }, listener::onRewardedVideoAdFailed);
    }

    /**
     * Playback never fails here, so onRewardedVideoAdPlayFailed never fires; the SDK calls it when
     * playback fails.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        StubAd.showOver(activity, () -> listener.onRewardedVideoAdPlayClicked(info), () -> {
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
        listener.onRewardedVideoAdPlayStart(info);
    }
}
