/*
 * Wraps an ad SDK for a Cocos2d-x activity. The constructor initializes the SDK, measures the
 * screen, and adds a bottom-anchored container for banners. Unless IS_BaiBao is set, it also
 * preloads banner, interstitial and reward ads and starts a splash. Each ad kind keeps one lazily
 * built SDK object in a field: its init method creates the object and attaches a listener on the
 * first call, then loads it or, when asked and ready, shows it, and the show methods call init
 * with autoShow true. Listeners report shows and clicks to ReYunTracking, reload interstitial and
 * reward ads when they close, and send playADSuccess or playADFailed to the script side through
 * Jsni. The banner and splash hide methods null their fields, so the next init builds a new
 * object.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TopOn {

    /**
     * Credentials used once by ATSDK.init, plus the placement ids, each of which picks the ad unit
     * its matching ad object loads.
     */
    private final String appId = "YOUR_TOPON_APP_ID",
            appKey = "YOUR_TOPON_APP_KEY",
            bannerId = "YOUR_BANNER_PLACEMENT_ID",
            interstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID",
            rewardId = "YOUR_REWARD_PLACEMENT_ID",
            splashId = "YOUR_SPLASH_PLACEMENT_ID";

    private final String TAG = "TopOn";
    private Cocos2dxActivity activity;
    /**
     * Read only in the constructor, so it has to be set before an instance is made to take effect.
     * When true, no ad is preloaded, but the show methods still work because each init method
     * builds its object on demand.
     */
    public static boolean IS_BaiBao = false;

    private View splashView;
    private FrameLayout  mSplashContainer;
    private ATSplashAd splashAd;
    /**
     * Full display size in pixels at construction, used only as the splash container size handed
     * to the SDK.
     */
    private int expressViewWidth;
    private int expressViewHeight;
    private ATBannerView mBannerView;
    private View bannerView;
    /**
     * Full-width, wrap-content overlay at the bottom centre, added once in the constructor;
     * banners are added to it and removed from it.
     */
    private FrameLayout mExpressContainer;
    private ATInterstitial mInterstitialAd;
    private ATRewardVideoAd mRewardVideoAd;
    private boolean countDownSplash = false;

    public TopOn(Cocos2dxActivity _activity){
        this.activity = _activity;
        //激活SDK
        ATSDK.init(_activity, appId, appKey);
        //开启SDK测试日志
        ATSDK.setNetworkLogDebug(true);
        // getMetrics on the default display fills dm with the screen size, for example 1080 by
        // 2340 on a portrait phone. It is read once here, so a later rotation does not change the
        // stored width and height.
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        expressViewWidth = dm.widthPixels;
        expressViewHeight = dm.heightPixels;
        mExpressContainer = new FrameLayout(_activity);
        // addContentView layers the container over the existing content instead of replacing it,
        // so the game view keeps running underneath the banner.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        _activity.addContentView(mExpressContainer, layoutParams);

        // The first three calls pass false, so they only create objects and start loads. The
        // splash shows as soon as it loads, whatever its flag.
        if(!IS_BaiBao){
            initBannerAd(false);
            initInterstitialAd(false);
            initRewardAd(false);
            initSplashAd(true);
        }
    }



    /**
     * The banner view is created and added to the bottom container when there is none: at the first
     * call and after hideBannerAd or the banner's Close. Every call, including showBannerAd, starts a
     * new load into the current view.
     */
    public void initBannerAd( final boolean autoShow ) {
        if (mBannerView == null) {
            //横幅广告位ID
            mBannerView = new ATBannerView(activity);
            mBannerView.setPlacementId(bannerId);
            mExpressContainer.addView(mBannerView);
            //设置尺寸 单位像素
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // The width is the current display width, so the banner spans the container, and the
            // height wraps the loaded creative.
            mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));


            //加载监听
            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    //广告请求成功
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    //广告请求失败
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                    //广告被点击
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                    //广告被展示
                    entity.getAdsourceId();
                    entity.getNetworkFirmId();
                    entity.getNetworkPlacementId();
                    entity.getEcpm();
                    entity.getEcpmPrecision();
                    entity.getCurrency();

                    String siteID = "1";
                    // Every ad kind reports a show with the ad source id, the placement id and a
                    // fixed site id of "1".
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), siteID);

                }

                @Override
                public void onBannerClose(ATAdInfo entity) {
                    //点击广告上关闭按钮被回调
                    hideBannerAd();
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {
                    //广告自动刷新，展示了一个新的广告，广告刷新时，该回调方法调用
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    //广告自动刷新，请求失败
                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                }
            });
        }
        //加载广告
        mBannerView.loadAd();
    }

    public void showBannerAd() {
        initBannerAd(true);
    }

    public void hideBannerAd(){
        // The parent check lets this run before any banner exists or twice in a row, and the field
        // is nulled in every case.
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup)mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = null;
    }

    /**
     * Builds the interstitial once. It then shows the ad if autoShow is set and an ad is ready,
     * only logs if an ad is ready without autoShow, and otherwise starts a load. A show request
     * with no ready ad is dropped rather than queued, and unlike the reward path nothing is sent
     * to the script side.
     */
    public void initInterstitialAd(final boolean autoShow) {

        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    //插屏广告请求成功
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    //插屏广告请求失败
                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    //插屏广告被点击
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    //插屏广告展示
                    entity.getAdsourceId();
                    entity.getNetworkFirmId();
                    entity.getNetworkPlacementId();
                    entity.getEcpm();
                    entity.getEcpmPrecision();
                    entity.getCurrency();

                    String siteID = "1";
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), siteID);
                    Log.v(null, "ReYunTracking.setAdShow");
                }

                // Reloading on close keeps an ad in stock, so the next showInterstitialAd can show
                // at once.
                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    //插屏广告关闭
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    //视频开始播放
                    Log.v(null, "onInterstitialAdVideoStart");

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    //视频播放结束
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    //视频播放失败
                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                }
            });
        }
        if (mInterstitialAd.isAdReady() ) {

            if (autoShow) {
                mInterstitialAd.show(activity);
            } else {
                Log.v(TAG, "ad is ready");
            }
        } else {
            mInterstitialAd.load();
            Log.v(TAG, "mInterstitialAd is NOT ready");
        }
    }

    public void showInterstitialAd() {
        initInterstitialAd(true);
    }

    public void hideFullScreenVideoAd() {
    }

    /**
     * Full-screen video requests reuse the interstitial object and its placement.
     */
    public void initFullScreenVideoAd(final boolean autoShow) {
        initInterstitialAd(autoShow);
    }
    public void showFullScreenVideoAd( ){
        showInterstitialAd();
    }

    /**
     * 激励视频广告
     */
    public void initRewardAd( final boolean autoShow ) {
        // Follows the same lifecycle as the interstitial, except that a show request with no ready
        // ad sends playADFailed at once while a load starts, so the script side still gets an
        // answer.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(activity, rewardId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    //视频加载成功
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    //视频加载失败
                    Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // A reward-video load failure with code "4004" sends the script side
                    // playADFailed; only onReward sends playADSuccess.
                    if (adError.getCode().equals("4004")){
                        Jsni.java2JsEvent("playADFailed");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    //视频开始播放
                    entity.getAdsourceId();
                    entity.getNetworkFirmId();
                    entity.getNetworkPlacementId();
                    entity.getEcpm();
                    entity.getEcpmPrecision();
                    entity.getCurrency();

                    String siteID = "1";
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), siteID);
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    //视频播放结束
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    //视频播放失败
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                }

                // Closing a video before onReward fires sends no event to the script side, because
                // this handler only reloads for the next request.
                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    //视频播放关闭
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    //视频播放点击
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    //视频播放奖励达成回调
                    Jsni.java2JsEvent("playADSuccess");
                }
            });
        }
        if (mRewardVideoAd.isAdReady()) {
            if (autoShow) {
                mRewardVideoAd.show(activity);
            } else {
                Log.v(TAG, "ad is ready");
            }
        } else {
            mRewardVideoAd.load();
            // This failure answers the current show request; the load just started serves a later
            // call.
            if (autoShow){
                Jsni.java2JsEvent("playADFailed");
            }
        }
    }
    public void hideRewardAd(){

    }

    public void showRewardAd(){
        initRewardAd(true);
    }

    /**
     * Does nothing while a splash object exists. A new splash shows as soon as it is ready,
     * whatever autoShow is.
     */
    public void initSplashAd( final boolean autoShow ) {
        if (splashAd == null) {
            // The container is inflated and added to the activity once and kept across hides.
            // hideSplashAd only empties it, so a later splash reuses the same full-screen overlay.
            if (mSplashContainer == null) {
                mSplashContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.topon_splash,null);

                // Tapping this text view dismisses the splash by hand, through the same teardown
                // used for load failures and dismissals.
                mSplashContainer.findViewById(R.id.toponTextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideSplashAd();
                    }
                });
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                param.gravity = Gravity.CENTER;
                activity.addContentView(mSplashContainer, param);
            }
            int requestTimeOut;
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//广告场景：竖屏
                requestTimeOut = 5000;
            } else {//广告场景：横屏
                requestTimeOut = 5000;
            }
            //开屏广告监听器
            ATSplashAdListener splashAdListener = new ATSplashAdListener() {
                // Shows into mSplashContainer, which stays attached to the activity because hides
                // only empty it.
                @Override
                public void onAdLoaded() { //广告素材加载完成
                    //展示广告
                    splashAd.show(activity, mSplashContainer);
                }

                // A failed load tears the splash down and nulls its field, so a later initSplashAd
                // can request again.
                @Override
                public void onNoAdError(AdError adError) { //广告加载失败
                    Log.i(TAG, adError.getPlatformMSG());
                    Log.i(TAG, adError.getCode());
                    Log.i(TAG, adError.getDesc());
                    hideSplashAd();
                }

                @Override
                public void onAdShow(ATAdInfo entity) { //广告展示
                    String siteID = "1";

                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), siteID);
                }

                @Override
                public void onAdClick(ATAdInfo entity) { //广告点击
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onAdDismiss(final ATAdInfo entity) { //广告关闭
                    hideSplashAd();
                }
            };

            // The listener is attached at construction, so onAdLoaded can show the ad.
            // requestTimeOut is passed as the fetch timeout, 5000 in either orientation.
            splashAd = new ATSplashAd(activity, splashId, null, splashAdListener, requestTimeOut);
            Map<String, Object> localParams = new HashMap<>(); //设置开屏广告的可调整广告容器
            // The container fills the screen, so its size in pixels is the screen's.
            localParams.put("key_width", expressViewWidth);
            localParams.put("key_height", expressViewHeight);
            splashAd.setLocalExtra(localParams);
            // An ad already ready shows at once; otherwise loadAd runs and onAdLoaded shows it
            // later.
            if (splashAd.isAdReady()) { //判断广告是否ready
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(activity, mSplashContainer);
            } else { //无广告
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd();
            }
            ATSplashAd.checkSplashDefaultConfigList(activity, splashId, null);
        }
    }
    public void showSplashAd(){initSplashAd(true);}
    /**
     * The container is emptied first, then the ad is destroyed and nulled so the guard in
     * initSplashAd lets a new splash be built. Calling this again with nothing left to tear down
     * has no effect.
     */
    public void hideSplashAd(){
        if (mSplashContainer != null){
            mSplashContainer.removeAllViews();
        }
        if (splashAd != null) {
            splashAd.onDestory();
            splashAd = null;
        }
    }

}
