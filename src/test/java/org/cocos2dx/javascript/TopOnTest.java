/*
 * Drives AppActivity under Robolectric and checks how TopOn loads, shows, hides and reports each
 * ad format, using logged lines and the view tree. Ad loads answer through a post to the main
 * looper, so tests call idle() to deliver a fill or a failure at a chosen moment. ATSDK.noFillCode
 * and TopOn.IS_BaiBao are statics shared by all tests. Reports are read from ShadowLog by tag:
 * Tracking holds shows and clicks, and Cocos2dxJavascriptJavaBridge holds events sent to the
 * script side.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;
import com.bkb.zzds.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {

    @After
    public void resetStatics() {
        // Without this reset, a no-fill code set by one test would make every later load fail, and
        // the BaiBao flag would stop startup loads.
        ATSDK.noFillCode = null;
        TopOn.IS_BaiBao = false;
    }

    private static AppActivity start() {
        // setup() runs create, start and resume. The idle then delivers the loads posted during
        // startup, so the formats the tests show are already filled.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static String last(List<String> lines) {
        // Gives null on an empty log, so an assertion compares against null instead of throwing.
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    private static ViewGroup content(AppActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The view that shows the word within root, or null. */
    private static View word(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is returned, so root should hold one ad at a time.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The topmost view over the activity: an interstitial or reward video while one shows. */
    private static View top(AppActivity activity) {
        // Relies on ads shown over the activity being added last to the content view, after the
        // banner container at index 0.
        return content(activity).getChildAt(content(activity).getChildCount() - 1);
    }

    @Test
    public void startInitsSdkAddsContainersAndShowsSplash() {
        // Built without start(), so the assertions before idle() see the state before any load has
        // answered.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals("init YOUR_TOPON_APP_ID", log("ATSDK").get(0));
        FrameLayout banner = (FrameLayout) content(activity).getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("跳过", ((TextView) activity.findViewById(R.id.toponTextView)).getText().toString());
        // Delivers the splash fill. The placeholder then joins the skip text's parent, and the
        // show is logged as adsource "stub", the placement id and site "1".
        idle();
        ViewGroup splash = (ViewGroup) activity.findViewById(R.id.toponTextView).getParent();
        assertTrue(word(splash, "Ad") != null);
        assertTrue(log("Tracking").contains("setAdShow stub YOUR_SPLASH_PLACEMENT_ID 1"));
    }

    @Test
    public void splashHidesOnSkipAndFailureAndRequestsAgainOnlyAfterHide() {
        AppActivity activity = start();
        ViewGroup splash = (ViewGroup) activity.findViewById(R.id.toponTextView).getParent();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Child 1 is the placeholder. Its size comes from key_width and key_height, which the test
        // expects to equal the screen's pixels.
        ViewGroup.LayoutParams size = splash.getChildAt(1).getLayoutParams();
        assertEquals(screen.widthPixels, size.width);
        assertEquals(screen.heightPixels, size.height);
        String request = "SplashAd isn't ready to show, start to request.";
        activity.topOn.showSplashAd();
        assertEquals(1, log("TopOn").stream().filter(request::equals).count());

        // Tapping skip empties the whole container, the skip text included.
        activity.findViewById(R.id.toponTextView).performClick();
        assertEquals(0, splash.getChildCount());

        // With every load failing by code 4001, each of the next two shows logs a request. The
        // idle between them delivers the first failure, so the count goes from 1 to 3.
        ATSDK.noFillCode = "4001";
        activity.topOn.showSplashAd();
        idle();
        activity.topOn.showSplashAd();
        assertEquals(3, log("TopOn").stream().filter(request::equals).count());
    }

    @Test
    public void bannerShowsClicksClosesAndComesBackAfterCloseAndHide() {
        AppActivity activity = start();
        ViewGroup bottom = (ViewGroup) content(activity).getChildAt(0);
        String shown = "setAdShow stub YOUR_BANNER_PLACEMENT_ID 1";
        // One show report: the banner was attached when its fill came, and only then is a show
        // reported.
        assertEquals(1, log("Tracking").stream().filter(shown::equals).count());
        word(bottom, "Ad").performClick();
        assertEquals("setAdClick stub YOUR_BANNER_PLACEMENT_ID", last(log("Tracking")));
        // Close empties the container.
        word(bottom, "Close").performClick();
        assertEquals(0, bottom.getChildCount());

        // After a close the banner loads anew. Only the idle brings the placeholder back, with a
        // second show report.
        activity.topOn.showBannerAd();
        idle();
        assertTrue(word(bottom, "Ad") != null);
        assertEquals(2, log("Tracking").stream().filter(shown::equals).count());
        // Hiding empties the container at once, with no idle.
        activity.topOn.hideBannerAd();
        assertEquals(0, bottom.getChildCount());
    }

    @Test
    public void interstitialShowsWhenReadyReportsClickAndReloadsOnClose() {
        AppActivity activity = start();
        // Shows at once, since start() left the interstitial filled.
        activity.topOn.showInterstitialAd();
        View ad = top(activity);
        assertTrue(log("Tracking").contains("setAdShow stub YOUR_INTERSTITIAL_PLACEMENT_ID 1"));
        word(ad, "Ad").performClick();
        assertEquals("setAdClick stub YOUR_INTERSTITIAL_PLACEMENT_ID", last(log("Tracking")));
        word(ad, "Close").performClick();
        assertNull(ad.getParent());

        // The close started a reload. Until idle delivers it, the full-screen call adds no view;
        // after it, the call adds one.
        int views = content(activity).getChildCount();
        activity.topOn.showFullScreenVideoAd();
        assertEquals(views, content(activity).getChildCount());
        idle();
        activity.topOn.showFullScreenVideoAd();
        assertEquals(views + 1, content(activity).getChildCount());
    }

    @Test
    public void rewardSucceedsOnCloseAndFailsWhenNotReadyOrOnLoadFailure4004() {
        AppActivity activity = start();
        // The close on the reward placeholder is expected to emit playADSuccess. The line is
        // logged without idle because the test runs on the UI thread, where runOnUiThread runs the
        // runnable immediately.
        activity.topOn.showRewardAd();
        word(top(activity), "Close").performClick();
        assertEquals("cc.game.emit(\"playADSuccess\")", last(log("Cocos2dxJavascriptJavaBridge")));

        // The reload after the close has not been delivered yet, so this show fails.
        activity.topOn.showRewardAd();
        assertEquals("cc.game.emit(\"playADFailed\")", last(log("Cocos2dxJavascriptJavaBridge")));

        // The code is read when the posted load runs, so setting it after the reload was posted
        // still makes that load fail, and the failure also emits playADFailed.
        ATSDK.noFillCode = "4004";
        idle();
        assertEquals("cc.game.emit(\"playADFailed\")", last(log("Cocos2dxJavascriptJavaBridge")));
    }

    @Test
    public void baiBaoLoadsNothingAtStartAndCreatesFormatOnFirstShow() {
        // Set before start(), so onCreate already sees it.
        TopOn.IS_BaiBao = true;
        AppActivity activity = start();
        assertNull(activity.findViewById(R.id.toponTextView));
        assertTrue(log("Tracking").isEmpty());

        // The first show creates the format, which is not yet filled, so it fails. After idle
        // delivers the fill, the next show reports a show.
        activity.topOn.showRewardAd();
        assertEquals("cc.game.emit(\"playADFailed\")", last(log("Cocos2dxJavascriptJavaBridge")));
        idle();
        activity.topOn.showRewardAd();
        assertEquals("setAdShow stub YOUR_REWARD_PLACEMENT_ID 1", last(log("Tracking")));
    }
}
