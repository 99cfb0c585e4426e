// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps), not served here: it keeps the
// markers, polylines, camera and listeners it is given. Moving the camera, by code or by a drag on
// the MapView, calls the camera-change listener; taps and long presses on the MapView call the
// click listeners. Listeners are called on the main thread.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener onCameraChange;
    private OnMapClickListener onMapClick;
    private OnMapLongClickListener onMapLongClick;
    private OnMarkerClickListener onMarkerClick;

    GoogleMap(MapView view) {
        this.view = view;
    }

    // Only the plain ground is drawn and no own-location dot, so these change nothing.
    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChange = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClick = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClick = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.resolve(view.getResources().getDisplayMetrics().density));
    }

    /** Moves at once: there is no animation to watch. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    void setCamera(final CameraPosition position) {
        camera = position;
        view.invalidate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChange != null) onCameraChange.onCameraChange(position);
            }
        });
    }

    List<Marker> markers() {
        return new ArrayList<>(markers);
    }

    List<PolylineOptions> polylines() {
        return polylines;
    }

    /** A tap within 24 dp of a marker goes to the marker listener; without one, or when it declines, the camera centres on the marker. */
    void tap(Point point, boolean longPress) {
        Projection projection = getProjection();
        if (!longPress) {
            double radius = 24 * view.getResources().getDisplayMetrics().density;
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker m = markers.get(i);
                Point p = projection.toScreenLocation(m.getOptions().getPosition());
                if (Math.hypot(p.x - point.x, p.y - point.y) <= radius) {
                    if (onMarkerClick == null || !onMarkerClick.onMarkerClick(m)) {
                        setCamera(new CameraPosition(m.getOptions().getPosition(), camera.zoom));
                    }
                    return;
                }
            }
        }
        LatLng at = projection.fromScreenLocation(point);
        if (longPress && onMapLongClick != null) onMapLongClick.onMapLongClick(at);
        if (!longPress && onMapClick != null) onMapClick.onMapClick(at);
    }

    boolean pan(float dx, float dy) {
        if (!uiSettings.scrollGestures) return false;
        Projection projection = getProjection();
        setCamera(new CameraPosition(projection.fromScreenLocation(
                new Point(view.getWidth() / 2 + (int) dx, view.getHeight() / 2 + (int) dy)), camera.zoom));
        return true;
    }
}
