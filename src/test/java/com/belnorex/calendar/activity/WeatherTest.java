/*
 * Tests that the main screen fills its weather panel from a saved city or from a location fix, and
 * that the city dialog stays open while offline. Each test resets the harness, starts Harness's
 * local HTTP server and creates a DBHelper; tearDown stops the server. The Geocoder shadow answers
 * every coordinate with the same province and city. In each test, start builds MainActivity and
 * idles it, confirmPermission taps the tips prompt and accepts the permission dialog, and
 * assertWeather waits for the temperature and then checks the other panel fields.
 */
package com.belnorex.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.calendar.Harness;
import com.belnorex.calendar.R;
import com.belnorex.calendar.db.DBHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.GuangzhouGeocoder.class)
public class WeatherTest {

    /** The location stand-in makes its own Geocoder, so the address comes from this shadow. */
    @Implements(Geocoder.class)
    public static class GuangzhouGeocoder {
        /**
         * The coordinates and maxResults are ignored; the result is always a single address with
         * that province and city.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setLocality("广州市");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        server = Harness.server();
        new DBHelper(app);
    }

    @After
    public void tearDown() {
        // The server is stopped with no delay, so the next test can start its own.
        server.stop(0);
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(600);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertWeather() {
        // Only the temperature text is waited on; the other fields are asserted after it has
        // appeared.
        Harness.await(() -> "21°".equals(text(R.id.tv_du)));
        assertEquals("广州", text(R.id.tv_city));
        assertEquals("21°", text(R.id.tv_du));
        // The range text takes the form low~high, then two spaces, then the weather description.
        assertEquals("15~24  多云", text(R.id.tv_fanwei));
        ImageView icon = activity.findViewById(R.id.iv_weather);
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(R.mipmap.ic_weather_duoyun, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_weather).getVisibility());
        // Once weather is shown, the location tips prompt is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_weather_tips).getVisibility());
    }

    /** Taps the prompt (its debounce reads the wall clock) and confirms the permission dialog. */
    private void confirmPermission() throws Exception {
        // The sleep lets the wall-clock debounce window pass, so the tap on the prompt is not
        // dropped.
        Thread.sleep(510);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_weather_tips).getVisibility());
        activity.findViewById(R.id.tv_weather_tips).performClick();
        Dialog dialog = Harness.dialog();
        assertEquals("定位权限", ((TextView) dialog.findViewById(R.id.tv_permission_title)).getText().toString());
        dialog.findViewById(R.id.tv_permission_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedCityShowsServedWeather() {
        // A city saved from the lookup is enough to show weather, with no location permission
        // involved.
        DBHelper.savCityManageSQL(DBHelper.getObscureData("广州"), "广州");
        start();
        assertWeather();
    }

    @Test
    public void locationFindsCityAndShowsWeather() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        fix.setTime(1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        start();
        confirmPermission();
        // The activity requested the permission with code 998, and the test passes the same code
        // back as granted.
        assertEquals(998, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The grant is recorded before the callback, so later permission checks in the activity
        // also pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(998, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertWeather();
        // The located city is stored as the location entry.
        assertEquals("广州", DBHelper.getIsLocation().get(0).getName());
    }

    @Test
    public void offlineDialogStaysWhileOffline() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        confirmPermission();
        Dialog dialog = Harness.dialog();
        View enter = dialog.findViewById(R.id.tv_enter);
        // Confirming while offline leaves the dialog open and stores no location city.
        enter.performClick();
        assertTrue(dialog.isShowing());
        assertTrue(DBHelper.getIsLocation().isEmpty());
    }
}
