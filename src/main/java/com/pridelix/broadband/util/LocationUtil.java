/*
 * scheduleLocation feeds the last known fix, then live updates from each enabled non-passive
 * provider, into resolveInBackground. That method reverse-geocodes each fix on its own new thread.
 * The first successful lookup from a live update writes the static fields and unregisters every
 * listener in listeners. The getters and isLocationCached only read those fields, so they return
 * null until a lookup has succeeded.
 */
package com.pridelix.broadband.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.pridelix.broadband.NetUserApp;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the phone is, as province / city / district, from Android's location service and Geocoder.
 * The last place found is kept for every instance.
 */
public class LocationUtil {
    /**
     * resolve writes this field after city and district. Because it is volatile, a reader that
     * sees a non-null province also sees the city and district of that lookup.
     */
    private static volatile String province;
    private static volatile String city;
    private static volatile String district;

    private final Context context;
    /**
     * Copy-on-write lets the geocoding threads remove listeners while scheduleLocation may still
     * be adding them, without a ConcurrentModificationException.
     */
    private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();

    public LocationUtil() {
        context = NetUserApp.getInstance();
    }

    /**
     * Starts locating: the last known fix at once, then updates at most every intervalSeconds until
     * one is turned into a place.
     */
    public void scheduleLocation(int intervalSeconds) {
        // The application context can be null; then nothing is scheduled.
        final LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    // With no manager passed, a success here fills the fields but leaves the live
                    // listeners below registered.
                    resolveInBackground(last, null, null);
                    break;
                }
            }
            for (final String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        resolveInBackground(location, manager, this);
                    }

                    @Override
                    public void onStatusChanged(String p, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String p) {
                    }

                    @Override
                    public void onProviderDisabled(String p) {
                    }
                };
                listeners.add(listener);
                // The long multiplication avoids int overflow. A minimum distance of 0 means every
                // update that passes the time limit is delivered, and callbacks arrive on the main
                // thread.
                manager.requestLocationUpdates(provider, intervalSeconds * 1000L, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            LogUtil.error("LocationUtil", "no location permission");
        }
    }

    private void resolveInBackground(final Location location, final LocationManager manager, final LocationListener listener) {
        new Thread(() -> {
            // Several fixes can be geocoded at once, and each success overwrites the static
            // fields, so the last lookup to finish wins.
            if (resolve(location) && manager != null) {
                for (LocationListener registered : listeners) {
                    manager.removeUpdates(registered);
                    listeners.remove(registered);
                }
            }
        }).start();
    }

    private boolean resolve(Location location) {
        if (!Geocoder.isPresent()) {
            return false;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A result without an admin area counts as a failure, so province is only ever set to
            // a non-null value.
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getAdminArea() == null) {
                return false;
            }
            Address address = addresses.get(0);
            // With no locality, the admin area is used as the city; a missing sub-locality becomes
            // an empty district rather than null.
            city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
            district = address.getSubLocality() != null ? address.getSubLocality() : "";
            province = address.getAdminArea();
            return true;
        } catch (IOException e) {
            LogUtil.error("LocationUtil", e.toString());
            return false;
        }
    }

    public boolean isLocationCached() {
        return province != null;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
