// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model), not served here:
// the image of a marker, a drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
