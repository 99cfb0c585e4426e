// Stand-in for Google Maps' Projection (com.google.android.gms.maps), not served here: converts
// between screen pixels of the MapView and LatLng with the Web Mercator projection at the camera's
// zoom (a 256 dp world at zoom 0), the camera's target at the centre of the view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final int width, height;
    private final double world;
    private final double[] centre;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.width = width;
        this.height = height;
        world = 256 * density * Math.pow(2, camera.zoom);
        centre = toWorld(camera.target, world);
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(centre[0] + point.x - width / 2.0, centre[1] + point.y - height / 2.0, world);
    }

    public Point toScreenLocation(LatLng location) {
        double[] p = toWorld(location, world);
        return new Point((int) Math.round(p[0] - centre[0] + width / 2.0), (int) Math.round(p[1] - centre[1] + height / 2.0));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }

    static double[] toWorld(LatLng l, double world) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(l.latitude))));
        return new double[]{(l.longitude + 180) / 360 * world, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
    }

    static LatLng fromWorld(double x, double y, double world) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / world))), x / world * 360 - 180);
    }
}
