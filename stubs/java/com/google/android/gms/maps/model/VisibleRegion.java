// Stand-in for Google Maps' VisibleRegion (com.google.android.gms.maps.model), not served here: the
// part of the map the MapView shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
