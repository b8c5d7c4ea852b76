/*
 * Walks the only-watch screen end to end in Robolectric. Five entries each open an article or
 * long-image screen whose content is checked. The about entry opens a page whose two rows start
 * view intents for the agreement and privacy addresses. The connect entry finishes the screen,
 * clears MyApplication's only-watch flag and opens SplashActivity, which is expected to show a
 * dialog. Each click goes through pause first, and open turns the intent a click started into a
 * real activity so that its views can be read.
 */
package com.belnorex.calendar.only_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.Enum;
import com.belnorex.calendar.Harness;
import com.belnorex.calendar.R;
import com.belnorex.calendar.activity.EveryDayImageContentActivity;
import com.belnorex.calendar.activity.EveryDayLongActivity;
import com.belnorex.calendar.activity.SplashActivity;
import com.belnorex.calendar.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlyWatchTest {

    /**
     * The only-watch screen that the assert helpers click from; the test sets it before they run.
     */
    private Activity watch;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
    }

    /** The clicks' debounce reads the wall clock; ButterKnife's re-enables through the looper. */
    private static void pause() throws Exception {
        Thread.sleep(510);
        Harness.idle(0);
    }

    /** Clicks a view and opens the activity it started. */
    private Activity open(Activity from, int id) throws Exception {
        pause();
        from.findViewById(id).performClick();
        // Takes the intent the click started; if the click started none, this is null and the next
        // line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The target is built from the intent's component class with that same intent and taken
        // through setup, so it reads the extras the app would pass.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private void assertArticle(int id, int src, int title, int text) throws Exception {
        Activity a = open(watch, id);
        assertTrue(a instanceof EveryDayImageContentActivity);
        assertEquals(src, shadowOf(((ImageView) a.findViewById(R.id.iv_every_day_image)).getDrawable()).getCreatedFromResId());
        assertEquals(a.getString(title), ((TextView) a.findViewById(R.id.tv_every_day_title)).getText().toString());
        assertEquals(a.getString(text), ((TextView) a.findViewById(R.id.tv_every_day_text)).getText().toString());
    }

    private void assertLong(int id, int src, int width, int height) throws Exception {
        Activity a = open(watch, id);
        assertTrue(a instanceof EveryDayLongActivity);
        ImageView iv = a.findViewById(R.id.iv_every_day_long);
        assertEquals(src, shadowOf(iv.getDrawable()).getCreatedFromResId());
        // Expected height is screen width × image height / image width, multiplied first so
        // integer division does not lose the ratio; a 320 px screen with the 750 × 8242 image
        // gives 2637440 / 750 = 3516.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels * height / width, iv.getLayoutParams().height);
    }

    private void assertUrl(Activity about, int id, Enum.UrlType type) throws Exception {
        pause();
        about.findViewById(id).performClick();
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type.url, view.getDataString());
    }

    @Test
    public void entriesAboutAndConnect() throws Exception {
        // As the consent dialog's only-watch button leaves it.
        MyApplication.getInstance().isOnlyWatch = true;
        watch = Robolectric.buildActivity(OnlyWatchActivity.class).setup().get();
        assertArticle(R.id.cl_function_one, R.mipmap.ic_sportsmanship_title, R.string.sportsmanship_title, R.string.sportsmanship_content);
        assertLong(R.id.cl_function_two, R.mipmap.ic_eight_miracles_content, 750, 8242);
        assertLong(R.id.cl_function_three, R.mipmap.ic_kinship_content, 1125, 11598);
        assertArticle(R.id.cl_function_four, R.mipmap.ic_vaccines_title, R.string.vaccines_title, R.string.vaccines_content);
        assertArticle(R.id.cl_function_five, R.mipmap.ic_k_line_title, R.string.k_line_title, R.string.k_line_content);

        Activity about = open(watch, R.id.tv_base);
        assertTrue(about instanceof OnlyAboutActivity);
        assertEquals("用户协议", ((TextView) about.findViewById(R.id.rl_setting_invited)).getText().toString());
        assertUrl(about, R.id.rl_setting_invited, Enum.UrlType.UrlTypeUserAgreement);
        assertUrl(about, R.id.rl_test_google, Enum.UrlType.UrlTypePrivacy);

        Activity splash = open(watch, R.id.tv_connect);
        assertTrue(splash instanceof SplashActivity);
        // The connect entry is expected to finish this screen and clear the flag set above.
        assertTrue(watch.isFinishing());
        assertFalse(MyApplication.getInstance().isOnlyWatch);
        // Lets 600 ms pass on the looper before the splash dialog is checked.
        Harness.idle(600);
        assertTrue(Harness.dialog().isShowing());
        assertTrue(Harness.dialog().findViewById(R.id.tvKnow) != null);
    }
}
