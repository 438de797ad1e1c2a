package com.solvarex.captain.amaplocate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.solvarex.captain.AppDriver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's location as the AMap stand-in reads it: a last known network fix in ShadowLocationManager, and a
 * geocoder that names its city. Robolectric's ShadowGeocoder keeps its addresses per instance and the client makes
 * its own, so this shadow (used through @Config(shadows = DeviceLocation.class)) answers for every instance.
 */
@Implements(Geocoder.class)
public class DeviceLocation {
    private static String city;

    /** A fix at the given place, which the geocoder names cityName. */
    public static void at(String cityName, double lat, double lng) {
        city = cityName;
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        Address a = new Address(Locale.CHINA);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setLocality(city);
        return Collections.singletonList(a);
    }
}
