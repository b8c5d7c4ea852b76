/*
 * Covers MainActivity's drawer, red dots, hint dialog, back key and share prompt under
 * Robolectric. Each test resets statics and reaches the main screen through StartTest.toMain.
 * Drawer items are checked by the intent each click starts. Back-key and share behaviour depend on
 * static or stored state that the tests set directly: isExit by reflection and the first-open time
 * through UserUtils.
 */
package com.belnorex.calendar.activity;

import static com.belnorex.calendar.activity.StartTest.click;
import static com.belnorex.calendar.activity.StartTest.shown;
import static com.belnorex.calendar.activity.StartTest.toMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bafenyi.zh.bafenyilib.util.Enum;
import com.belnorex.calendar.Harness;
import com.belnorex.calendar.R;
import com.belnorex.calendar.only_watch.OnlyWatchActivity;
import com.belnorex.calendar.utils.PreferenceUtil;
import com.belnorex.calendar.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** MainActivity: drawer and dots, hint, back, share prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
    }

    @Test
    public void drawerActionsAndDots() throws Exception {
        // With PrivacyPolicy set to "2" in the remote params, both dots start visible.
        Harness.params("{\"PrivacyPolicy\":\"2\"}");
        ActivityController<MainActivity> controller = toMain();
        MainActivity main = controller.get();
        ShadowActivity shadow = shadowOf(main);
        View point = main.findViewById(R.id.iv_point);
        View pointSetting = main.findViewById(R.id.iv_point_setting);
        assertEquals(View.VISIBLE, point.getVisibility());
        assertEquals(View.VISIBLE, pointSetting.getVisibility());
        openDrawer(main);

        click(main.findViewById(R.id.score));
        // score opens the market page for this package, and invited opens a chooser around an
        // ACTION_SEND intent.
        assertEquals("market://details?id=" + main.getPackageName(), shadow.getNextStartedActivity().getDataString());
        click(main.findViewById(R.id.invited));
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        click(main.findViewById(R.id.feedback));
        assertEquals(Enum.UrlType.UrlTypeFeedBack.url, shadow.getNextStartedActivity().getDataString());
        click(main.findViewById(R.id.iv_knowledge));
        assertEquals(OnlyWatchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.update));
        // update starts AboutActivity for a result; that intent is reused below to build it.
        Intent about = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        // Building AboutActivity stores "2" under HomeFragment_point, and both dots on the
        // already-built main screen turn GONE.
        Robolectric.buildActivity(AboutActivity.class, about).setup();
        assertEquals("2", PreferenceUtil.getString("HomeFragment_point", ""));
        assertEquals(View.GONE, point.getVisibility());
        assertEquals(View.GONE, pointSetting.getVisibility());
        // A pause and resume of main must not bring the settings dot back.
        controller.pause().resume();
        assertFalse(pointSetting.isShown());

        // Closing the settings banner hides it and its close button and persists is_more_app_close
        // as true.
        click(main.findViewById(R.id.iv_close_setting));
        assertEquals(View.GONE, main.findViewById(R.id.settingBannerView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_close_setting).getVisibility());
        assertTrue(PreferenceUtil.getBoolean("is_more_app_close", false));
    }

    @Test
    public void hintDialogOpensAndCloses() throws Exception {
        MainActivity main = toMain().get();
        // iv_menu1 opens a dialog whose iv_cloce closes it again.
        click(main.findViewById(R.id.iv_menu1));
        assertTrue(shown(R.id.iv_cloce));
        Dialog hint = Harness.dialog();
        click(hint.findViewById(R.id.iv_cloce));
        assertFalse(hint.isShowing());
    }

    @Test
    public void backClosesDrawerThenFirstPressArmsExitFor2s() throws Exception {
        // isExit is static, so it is set to false first; statics survive between tests in one
        // sandbox.
        exit().set(null, false);
        // a phone is in touch mode: there the drawer layout holds the focus and so gets the back key
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = toMain().get();
        DrawerLayout drawer = openDrawer(main);
        // The first back only closes the drawer. It shows no toast and leaves isExit false.
        back(main);
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(main.findViewById(R.id.ll_left_layout)));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) exit().get(null));

        // a second press within 2 s would call System.exit(0), which this JVM cannot survive
        back(main);
        // With the drawer closed, back shows the toast and sets isExit without finishing the
        // activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue((Boolean) exit().get(null));
        assertFalse(main.isFinishing());
        // The test sleeps past two seconds without idling the main looper, and the flag is
        // expected to be false again afterwards.
        Thread.sleep(2300);
        assertFalse((Boolean) exit().get(null));
    }

    @Test
    public void sharePromptOnlyAfterThreeDays() throws Exception {
        // Two days is under the three-day threshold in UserUtils.isThreeDay.
        UserUtils.getInstance().setFirstOpenTime(System.currentTimeMillis() - 2 * DAY);
        ActivityController<MainActivity> controller = toMain();
        MainActivity main = controller.get();
        controller.pause().resume();
        click(main.findViewById(R.id.update));
        ShadowActivity.IntentForResult about = shadowOf(main).getNextStartedActivityForResult();
        // Returning from About with RESULT_OK does not bring up the prompt before three days have
        // passed.
        shadowOf(main).receiveResult(about.intent, Activity.RESULT_OK, null);
        assertFalse(shown(R.id.tv_enter));

        // At four days past first open, a resume shows the prompt.
        UserUtils.getInstance().setFirstOpenTime(System.currentTimeMillis() - 4 * DAY);
        controller.pause().resume();
        assertTrue(shown(R.id.tv_enter));
        Dialog prompt = Harness.dialog();
        // Confirming dismisses the prompt and starts the share chooser.
        click(prompt.findViewById(R.id.tv_enter));
        assertFalse(prompt.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // once per launch
        shadowOf(main).receiveResult(about.intent, Activity.RESULT_OK, null);
        // A second About result in the same launch finds the prompt already used.
        assertFalse(shown(R.id.tv_enter));
    }

    /**
     * Opens the drawer from iv_menu and runs frames until the slide ends, asserting it is open.
     */
    private static DrawerLayout openDrawer(MainActivity main) throws Exception {
        click(main.findViewById(R.id.iv_menu));
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.ll_left_layout)));
        return drawer;
    }

    /** Robolectric draws no frames: do a frame's computeScroll so the drawer's slide runs on. */
    private static void frames(DrawerLayout drawer) {
        // Ten rounds of 100 ms idle plus one computeScroll each let the drawer's scroll animation
        // reach its end.
        for (int i = 0; i < 10; i++) {
            Harness.idle(100);
            drawer.computeScroll();
        }
    }

    private static void back(Activity activity) {
        // Down then up, as a real key press sends.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Field exit() throws Exception {
        // Reflective access to MainActivity's static isExit, read and written with a null target.
        Field field = MainActivity.class.getDeclaredField("isExit");
        field.setAccessible(true);
        return field;
    }
}
