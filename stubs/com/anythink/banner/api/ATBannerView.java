// Stand-in for the TopOn ad SDK's banner view: a filled load shows a placeholder as its content.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAd;

public class ATBannerView extends FrameLayout {

    private ATAdInfo info;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** After a fill the placeholder is shown; the show is reported only while the view has a parent. */
    public void loadAd() {
        StubAd.load(() -> {
            removeAllViews();
            addView(StubAd.placeholder(getContext(), () -> listener.onBannerClicked(info), () -> listener.onBannerClose(info)));
            listener.onBannerLoaded();
            if (getParent() != null) {
                listener.onBannerShow(info);
            }
        }, error -> listener.onBannerFailed(error));
    }
}
