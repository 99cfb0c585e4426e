// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps), not served here: where a
// camera move goes, a target and zoom, or bounds to fit into a box (the zoom is worked out from the
// Mercator span of the bounds and the box less its padding).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width, height, padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition resolve(float density) {
        if (bounds == null) return new CameraPosition(target, zoom);
        double world = 256 * density;
        double[] sw = Projection.toWorld(bounds.southwest, world), ne = Projection.toWorld(bounds.northeast, world);
        double spanX = ne[0] - sw[0], spanY = sw[1] - ne[1];
        if (spanX < 0) spanX += world;
        double fit = Math.min((width - 2.0 * padding) / spanX, (height - 2.0 * padding) / spanY);
        double z = Math.log(Math.max(fit, 1e-9)) / Math.log(2);
        return new CameraPosition(bounds.getCenter(), (float) Math.max(2, Math.min(21, z)));
    }
}
