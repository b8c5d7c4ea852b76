/*
 * Each round of launch first advances the looper through idle, then handles a newly shown dialog,
 * then swaps in the activity for the next started intent. Two pieces of state carry across rounds:
 * the current activity and the last dialog handled. screen prints the texts that collect gathers
 * depth-first and draws the view tree to a file once it has a size. The loop ends on MainActivity
 * or after its round limit, and any other end fails the run.
 */
package com.belnorex.calendar.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.calendar.R;
import com.belnorex.calendar.activity.MainActivity;
import com.belnorex.calendar.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.CalendarProviderStandIn;

/**
 * Not a test (Surefire's includes don't match the name): starts SplashActivity as the launcher
 * intent would, taps the notice dialog's agree button on a first run, follows the started
 * activities to MainActivity and, for each screen, prints its visible texts and writes
 * target/screens/NAME.png. Run by LaunchMain.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Registers a content provider under the com.android.calendar authority before any
        // activity starts, so calendar queries made during startup resolve inside the sandbox.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, "com.android.calendar");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Remembers the last dialog handled, so a dialog still showing on a later round is not
        // captured or clicked again.
        Dialog shown = null;
        // At most 40 rounds of 500 ms each, about 20 s of looper time, ending early once a
        // MainActivity has been built.
        for (int i = 0; i < 40 && !(activity instanceof MainActivity); i++) {
            idle(500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                screen(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                View agree = dialog.findViewById(R.id.tvKnow);
                if (agree != null) {
                    agree.performClick();
                }
            }
            // Each started intent is returned once and removed from the queue, so one navigation
            // builds one activity, after the outgoing screen is captured.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                screen(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                // The class named in the intent's component is loaded and built with that same
                // intent, so its extras reach the new activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        // Two more seconds of looper time let work posted by the last activity run before the
        // final capture.
        idle(2000);
        screen(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        if (!(activity instanceof MainActivity)) {
            throw new AssertionError("MainActivity was not reached; stopped at " + activity.getClass().getName());
        }
    }

    /**
     * Advances the main looper clock in 100 ms steps, so 500 gives five steps, with a 20 ms real
     * pause per step for work on other threads; an interrupt is re-flagged rather than swallowed.
     */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void screen(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("SCREEN " + name + ":" + texts);
        // Texts are printed even for an unmeasured view, but a zero width or height skips the
        // bitmap, which Bitmap.createBitmap would reject.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("WROTE " + out.getPath());
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
