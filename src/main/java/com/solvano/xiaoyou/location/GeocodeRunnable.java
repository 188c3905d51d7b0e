/*
 * Turns one location fix into province, city, district and street off the main thread, and hands
 * them to LocationHelper.deliver.
 */
package com.solvano.xiaoyou.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

class GeocodeRunnable implements Runnable {
    final LocationHelper helper;
    private final Location location;

    GeocodeRunnable(LocationHelper helper, Location location) {
        this.helper = helper;
        this.location = location;
    }

    @Override
    public void run() {
        // Four empty strings are the answer whenever no address is found or the geocoder throws.
        String[] place = { "", "", "", "" };
        try {
            List<Address> found = new Geocoder(helper.context, Locale.CHINA).getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                // Address fields may be null. PlaceDeliverRunnable turns null into an empty string
                // before the listener sees it.
                place = new String[] { a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare() };
            }
        } catch (Exception e) {
            // no geocoder: the place stays unknown
        }
        // Always reached, so each fix yields exactly one delivery.
        helper.deliver(place);
    }
}
