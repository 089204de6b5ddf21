/*
 * Gives a caller one device location through LocationManager, with GPS preferred over the network
 * provider. Each early failure calls onFailed with a short reason and returns. Otherwise a
 * one-shot listener and a main-thread timeout race over a shared done flag, so only one of them
 * reports.
 */
package com.melritec.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The device's position from the system location service: the last known one when asked and
 * present, otherwise one fresh fix, or a failure after the timeout.
 */
public final class LocationUtil {
    public static final LocationUtil instance = new LocationUtil();

    public interface LocationCallback {
        void onLocation(Location location);

        void onFailed(String reason);
    }

    private LocationUtil() {
    }

    /**
     * Lint's missing-permission check is turned off here, and a missing permission shows up
     * instead as the SecurityException caught below.
     */
    @SuppressLint("MissingPermission")
    public void startSystemLocation(FragmentActivity activity, LocationCallback callback, boolean lastLocation, long timeoutMillis) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            callback.onFailed("no location service");
            return;
        }
        // With neither GPS nor network enabled, the call fails at once instead of waiting for the
        // timeout.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            callback.onFailed("location disabled");
            return;
        }
        try {
            if (lastLocation) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    callback.onLocation(last);
                    return;
                }
            }
            // The first fix or the timeout, whichever comes first, claims done. The other then
            // does nothing, so onLocation and the timeout's onFailed never both fire, and updates
            // are removed only once.
            AtomicBoolean done = new AtomicBoolean(false);
            Handler handler = new Handler(Looper.getMainLooper());
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (done.compareAndSet(false, true)) {
                        manager.removeUpdates(this);
                        callback.onLocation(location);
                    }
                }
            };
            // A minimum time of 0 and distance of 0 ask for the first fix as soon as possible. It
            // is delivered on the main looper, the same thread the timeout runs on.
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (done.compareAndSet(false, true)) {
                    manager.removeUpdates(listener);
                    callback.onFailed("timeout");
                }
            }, timeoutMillis);
        } catch (SecurityException e) {
            // The location calls throw this when the app lacks location permission.
            callback.onFailed("permission denied");
        }
    }
}
