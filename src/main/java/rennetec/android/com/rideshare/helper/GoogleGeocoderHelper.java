/*
 * Turns a free-text place query into app Location objects through the platform Geocoder.
 * getLocationFromClientGeocoder asks for up to five addresses, either anywhere or only inside a
 * box centred on a given location. It then passes each address to turnAddressToLocation, which
 * builds a Location with an address line, an optional name and the exact flag set. The caller's
 * location type is set on every result, and an I/O failure gives an empty list instead of an
 * exception.
 */
package rennetec.android.com.rideshare.helper;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import rennetec.android.com.rideshare.entities.model.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GoogleGeocoderHelper {
    /**
     * Half the side of the search box in degrees, added to and subtracted from both latitude and
     * longitude of the near location, so the box spans 2 degrees on each axis.
     */
    private static double HALF_SPAN = 1;

    public static List<Location> getLocationFromClientGeocoder(String sLoc, Geocoder googleGeocoder, int locationType, Location nearLoc) {
        List<Location> locationList = new ArrayList<>();
        try {
            List<Address> addressList;
            if (nearLoc != null) {
                double lowerLeftLat = nearLoc.getLat() - HALF_SPAN;
                double upperRightLat = nearLoc.getLat() + HALF_SPAN;
                double lowerLeftLon = nearLoc.getLon() - HALF_SPAN;
                double upperRightLong = nearLoc.getLon() + HALF_SPAN;
                // For a near location at (10.8, 106.7) the box runs from latitude 9.8 to 11.8 and
                // longitude 105.7 to 107.7, and at most 5 addresses come back.
                addressList = googleGeocoder.getFromLocationName(sLoc, 5, lowerLeftLat, lowerLeftLon, upperRightLat, upperRightLong);
                Log.e(AC.APPTAG, "near Loc !null | " + (addressList == null ? 0 : addressList.size()));
            } else {
                addressList = googleGeocoder.getFromLocationName(sLoc, 5);
                Log.e(AC.APPTAG, "near Loc null | " + (addressList == null ? 0 : addressList.size()));
            }

            // The geocoder may return null or an empty list; both give an empty result.
            if (addressList != null && !addressList.isEmpty()) {
                for (Address address : addressList) {
                    Location location = turnAddressToLocation(address.getLatitude(), address.getLongitude(), address);
                    location.setLocationType(locationType);
                    locationList.add(location);
                    Log.e(AC.APPTAG, "address : " + location.getAddress());
                }
            } else {
                Log.e(AC.APPTAG, "address list null || address list empty");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return locationList;
    }

    public static Location turnAddressToLocation(double lat, double lon, Address address) {
        String number = address.getSubThoroughfare();
        String street = address.getThoroughfare();
        String suburb = address.getLocality();
        String name = address.getFeatureName();
        // A feature name equal to the house number, street or locality is dropped, so the same
        // text is not shown both as the name and inside the address.
        if (!TextUtils.isEmpty(name) &&
                (TextUtils.equals(name, number) ||
                        TextUtils.equals(name, street) ||
                        TextUtils.equals(name, suburb)
                )) {
            name = null; // discard the name, it repeats another address part
        }
        Location location = new Location(lat, lon);
        // Blank parts become empty strings and the space after the number is always kept, so the
        // number 12, street "Main St" and locality "X" give "12 Main St, X", while a missing
        // number gives " Main St, X". The comma appears only when the street is non-blank and the
        // locality is non-null.
        location.setAddress(
                (number == null || number.trim().length() == 0 ? "" : number.trim())
                        + " "
                        + (street == null || street.trim().length() == 0 ? "" : street.trim())
                        + ((suburb != null && street != null && street.trim().length() != 0) ? ", " : "")
                        + (suburb == null ? "" : suburb.trim())
        );
        location.setName(name);
        location.setExact(true);
        return location;
    }
}
