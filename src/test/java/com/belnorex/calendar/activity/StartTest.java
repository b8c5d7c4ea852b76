/*
 * Tests the launch screen through first-run consent, the two ways of declining, later launches and
 * ad calls, checking which activity starts next and what each path stores in preferences. Every
 * test starts from Harness.reset and zeroed ad counters. The helpers chain: notice returns the
 * first prompt, secondPrompt declines it to reach the second prompt, and next waits for the splash
 * to finish and returns the class it started. The Ads shadow counts calls to the two ad methods
 * and forwards each one to the real implementation through the Real reflector interface, so the
 * launch flow continues as in the app.
 */
package com.belnorex.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belnorex.calendar.Harness;
import com.belnorex.calendar.R;
import com.belnorex.calendar.base.MyApplication;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.only_watch.OnlyWatchActivity;
import com.belnorex.calendar.utils.CommonUtil;
import com.belnorex.calendar.utils.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Start and consent, the notice dialog's version rule, ads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.Ads.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        // The counters are static fields, so they are cleared here for the ad assertions to count
        // only the current test's launches.
        Ads.splash = Ads.video = 0;
    }

    @Test
    public void firstLaunchAgreeStartsSdksAndMain() throws Exception {
        Intent intent = new Intent().putExtra("url", "https://x.cn/n").putExtra("title", "ABCDEFG");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals("https://x.cn/n", com.bafenyi.zh.bafenyilib.util.PreferenceUtil.getString("notifyUrl", ""));
        // The title is stored shortened: the seven-character extra "ABCDEFG" is kept as its first
        // five characters, "ABCDE".
        assertEquals("ABCDE", com.bafenyi.zh.bafenyilib.util.PreferenceUtil.getString("notifyTitle", ""));
        Dialog notice = notice();
        // Agreeing closes the notice and stores the current version name as app_version, which is
        // the value the version rule compares on later launches.
        click(notice.findViewById(R.id.tvKnow));
        assertFalse(notice.isShowing());
        assertEquals(AppUtils.getAppVersionName(), PreferenceUtil.getString("app_version", ""));
        assertEquals(MainActivity.class.getName(), next(splash));
        // The application's init flag is checked only after consent has been given.
        assertTrue(MyApplication.getInstance().isInit);
        // The city lookup is filled in asynchronously, so the test waits until the query returns
        // rows before it reads the first code.
        Harness.await(() -> !DBHelper.getObscureData("广州").isEmpty());
        assertEquals("101280101", DBHelper.getObscureData("广州").get(0).getCode());
    }

    @Test
    public void disagreeOpensSecondPromptWithItsThreeWays() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining the second prompt finishes the splash, starts nothing and leaves app_version
        // empty, so the next launch asks again.
        click(secondPrompt().findViewById(R.id.tvNotKnow));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", PreferenceUtil.getString("app_version", ""));

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(secondPrompt().findViewById(R.id.tv_only_watch));
        assertEquals(OnlyWatchActivity.class.getName(), next(splash));

        // only-watch's way back (tv_connect) starts SplashActivity again: the notice shows again
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing from the second prompt ends like agreeing from the first: MainActivity starts
        // and the version is stored.
        click(secondPrompt().findViewById(R.id.tvKnow));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertEquals(AppUtils.getAppVersionName(), PreferenceUtil.getString("app_version", ""));
    }

    @Test
    public void noticeOnlyOnFirstLaunchOrVersionChange() throws Exception {
        // When the stored version equals the current one, no dialog appears and the splash goes
        // straight to MainActivity.
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertNull(Harness.dialog());

        // Any other stored value, here "0.9", counts as a version change: the notice shows and the
        // splash stays open waiting for an answer.
        PreferenceUtil.put("app_version", "0.9");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(notice().findViewById(R.id.tvKnow).isShown());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void adStandInsLetTheFlowGoOnAndVipSkipsThem() throws Exception {
        // An adJson entry in the params turns ads on, so one launch to MainActivity makes exactly
        // one splash call and one full-screen video call.
        Harness.params("{\"adJson\":\"ads\"}");
        assertTrue(CommonUtil.isShowAd());
        toMain();
        assertEquals(1, Ads.splash);
        assertEquals(1, Ads.video);

        // With isVip set in the library preferences, isShowAd turns false and a second launch adds
        // no calls, so both counters stay at 1.
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("isVip", true);
        assertFalse(CommonUtil.isShowAd());
        toMain();
        assertEquals(1, Ads.splash);
        assertEquals(1, Ads.video);
    }

    /** A later launch (version stored): SplashActivity -> MainActivity, as the app joins them. */
    static ActivityController<MainActivity> toMain() throws Exception {
        // Storing the current version first makes this launch skip the notice.
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.await(splash::isFinishing);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the started intent, so MainActivity is built from that intent
        // here to receive the same extras.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Harness.idle(300);
        return main;
    }

    /** Clicks as a user who waited: the debounce windows of both base activities have passed. */
    static void click(View view) throws Exception {
        assertTrue(Harness.click(view));
    }

    static boolean shown(int id) {
        // Both prompts contain tvKnow and only the second has tv_only_watch, so callers test for
        // the presence of ids to tell them apart.
        Dialog dialog = Harness.dialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    private static Dialog notice() {
        // the first prompt (dialog_tips), not a second one (dialog_tips2) left open
        Harness.await(() -> shown(R.id.tvKnow) && !shown(R.id.tv_only_watch));
        // The condition is asserted again after the wait, so the test fails here if the wait ended
        // without the first prompt showing.
        assertTrue(shown(R.id.tvKnow) && !shown(R.id.tv_only_watch));
        return Harness.dialog();
    }

    private static Dialog secondPrompt() throws Exception {
        click(notice().findViewById(R.id.tvNotKnow));
        assertTrue(shown(R.id.tv_only_watch));
        return Harness.dialog();
    }

    private static String next(Activity activity) {
        // The splash starts the next activity and then finishes, so waiting for it to finish
        // ensures the intent has been recorded.
        Harness.await(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Counts the app's calls into the ad stand-in and lets them through. */
    @Implements(BFYAdMethod.class)
    public static class Ads {
        static int splash;
        static int video;

        @Implementation
        protected static void showSplashAd(Activity a, ViewGroup c, String s, String j, boolean o, String t, SplashAdCallBack cb) {
            splash++;
            // Through the Real interface with @Direct, the original method body runs instead of
            // this shadow, so the app's own ad code still executes after the count.
            reflector(Real.class).showSplashAd(a, c, s, j, o, t, cb);
        }

        @Implementation
        protected static void showFullScreenVideoAd(Activity a, String s, String j, FullScreenVideoAdCallback cb) {
            video++;
            reflector(Real.class).showFullScreenVideoAd(a, s, j, cb);
        }
    }

    @ForType(BFYAdMethod.class)
    interface Real {
        @Static
        @Direct
        void showSplashAd(Activity a, ViewGroup c, String s, String j, boolean o, String t, SplashAdCallBack cb);

        @Static
        @Direct
        void showFullScreenVideoAd(Activity a, String s, String j, FullScreenVideoAdCallback cb);
    }
}
