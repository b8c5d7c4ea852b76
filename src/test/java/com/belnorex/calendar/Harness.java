package com.belnorex.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belnorex.calendar.activity.MainActivity;
import com.belnorex.calendar.base.BaseActivity;
import com.belnorex.calendar.base.BaseActivity1;
import com.belnorex.calendar.base.BaseFragment;
import com.belnorex.calendar.calendarview.MonthView;
import com.belnorex.calendar.utils.DateUtils;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Date;

import standin.CalendarProviderStandIn;
import standin.StandInServer;

/** Shared set-up for the Robolectric tests: statics reset, calendar provider, params, server. */
public final class Harness {

    private Harness() {
    }

    /** Call from @Before: Robolectric keeps statics between tests of one sandbox. */
    public static void reset() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        MainActivity.index = false;
        MonthView.select = null;
        System.clearProperty("bfy.params");
        // no test reaches the real services: without Harness.server() requests are refused here
        System.setProperty("weather.url", "http://127.0.0.1:9/v4/");
        System.setProperty("huangli.url", "http://127.0.0.1:9/huangli/");
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, "com.android.calendar");
    }

    /** Runs the main looper for the given time, letting background threads post back. */
    public static void idle(long millis) {
        for (long t = 0; t <= millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits (up to 10 s) for a background thread to report through the main looper. */
    public static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
        }
    }

    /** Clicks as a user who waited: the base classes' debounce windows (wall clock) have passed. */
    public static boolean click(View view) throws Exception {
        for (Class<?> c : new Class<?>[]{BaseActivity.class, BaseActivity1.class, BaseFragment.class}) {
            Field last = c.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        return view.performClick();
    }

    /** Turns a picker wheel as a swipe would: no further than its ends. */
    public static void turn(View wheel, int value) {
        NumberPicker picker = (NumberPicker) wheel;
        int old = picker.getValue();
        picker.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
        if (listener != null) listener.onValueChange(picker, old, picker.getValue());
    }

    /** The text of a TextView in an activity or a view. */
    public static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Writes the remote params file and points bfy.params at it. */
    public static void params(String json) throws Exception {
        File file = File.createTempFile("params", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("bfy.params", file.getPath());
    }

    /** Starts the stand-in server over the test data, with today's almanac page; sets both urls. */
    public static HttpServer server() throws Exception {
        File dir = Files.createTempDirectory("server").toFile();
        new File(dir, "v4").mkdirs();
        new File(dir, "huangli").mkdirs();
        copy("/server/v4/101280101.json", new File(dir, "v4/101280101.json"));
        copy("/server/huangli/template.html", new File(dir, "huangli/" + DateUtils.getTime(new Date()) + ".html"));
        HttpServer server = StandInServer.start(0, dir);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("weather.url", base + "/v4/");
        System.setProperty("huangli.url", base + "/huangli/");
        return server;
    }

    private static void copy(String resource, File to) throws Exception {
        try (InputStream in = Harness.class.getResourceAsStream(resource)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
