/*
 * Holds one LatLng. The constructor sets it once, and it is exposed read-only through getLocation,
 * since no setter exists.
 */
package rennetec.android.com.rideshare.event;

import com.google.android.gms.maps.model.LatLng;

/*
 * Event to show the current location
 */
public class ShowCurrentLocation {
    private LatLng location;

    public ShowCurrentLocation(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
