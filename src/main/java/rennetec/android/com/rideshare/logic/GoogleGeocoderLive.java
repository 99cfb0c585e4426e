/*
 * Looks up a place name with the Android Geocoder inside an enlarged bounding box and turns each
 * Address into a Location of type 3 with source GOOGLE. An optional StatusChecker is asked before
 * and after the blocking lookup, and query returns null once the caller no longer needs the
 * result.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import rennetec.android.com.rideshare.entities.model.Location;
import rennetec.android.com.rideshare.helper.GoogleGeocoderHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GoogleGeocoderLive {

    /**
     * Degrees added on every side; for example, a latitude range of 10.0 to 10.5 is searched from
     * 9.8 to 10.7.
     */
    public static final double HALF_SPAN = 0.2;
    private final Geocoder googleGeocoder;
    /**
     * May be null, in which case every query runs to completion.
     */
    private final StatusChecker statusChecker;

    public GoogleGeocoderLive(Context context, StatusChecker statusChecker) {
        this.googleGeocoder = new Geocoder(context);
        this.statusChecker = statusChecker;
    }

    public List<Location> query(String locationName, int maxResult, double mSwLat, double mSwLon, double mNeLat, double mNeLon) throws IOException {
        List<Location> locationList = new ArrayList<>();
        try {
            final int locationType = 3;
            if (statusChecker != null && !statusChecker.isQueryStillInUse()) {
                return null;
            }

            // widen the given bounds by HALF_SPAN on every side
            double lowerLeftLatitude = mSwLat - HALF_SPAN;
            double upperRightLatitude = mNeLat + HALF_SPAN;
            double lowerLeftLongitude = mSwLon - HALF_SPAN;
            double upperRightLongitude = mNeLon + HALF_SPAN;

            List<Address> addressList = googleGeocoder.getFromLocationName(locationName, maxResult,
                lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude);

            // Checked again because the geocoder call is synchronous and can take long, and the
            // query may have been dropped in the meantime.
            if (statusChecker != null && !statusChecker.isQueryStillInUse()) {
                return null;
            }

            if (addressList == null || addressList.isEmpty()) {
                return locationList;
            }

            for (Address address : addressList) {
                // The address's own coordinates are passed alongside the Address to build the
                // Location.
                Location location = GoogleGeocoderHelper.turnAddressToLocation(address.getLatitude(), address.getLongitude(), address);
                location.setLocationType(locationType);
                location.setSource("GOOGLE");
                locationList.add(location);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return locationList;
    }

}
