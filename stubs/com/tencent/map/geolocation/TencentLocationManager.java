// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): the device's last known
// location (LocationManager) and android.location.Geocoder give city and province, once per request.
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TencentLocationManager {

    private final Context context;
    private final Set<TencentLocationListener> listeners = new HashSet<>();

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new manager, so removeUpdates only reaches listeners added through the
     * same instance; the SDK's getInstance returns one shared manager.
     */
    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context.getApplicationContext());
    }

    /** Error 0 with an address, 1 without a fix or address, 2 without location permission. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        listeners.add(listener);
        // The lookup, including the blocking Geocoder call, runs on the calling thread before this
        // returns; only the callback is posted to the main thread, while the SDK returns at once.
        Fix fix = locate();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) listener.onLocationChanged(fix, fix.error, fix.reason);
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private Fix locate() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new Fix(2, "no permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = manager.getAllProviders().contains(provider) ? manager.getLastKnownLocation(provider) : null;
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        if (best == null) return new Fix(1, "no location");
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (list == null || list.isEmpty()) return new Fix(1, "no address");
            Fix fix = new Fix(0, "ok");
            Address a = list.get(0);
            fix.province = a.getAdminArea();
            fix.city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
            return fix;
        } catch (IOException e) {
            return new Fix(1, e.getMessage());
        }
    }

    private static class Fix implements TencentLocation {
        final int error;
        final String reason;
        String city;
        String province;

        Fix(int error, String reason) {
            this.error = error;
            this.reason = reason;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getProvince() {
            return province;
        }
    }
}
