// Stand-in for Google Maps' MapView (com.google.android.gms.maps), a map renderer not served here:
// a plain view holding one GoogleMap. It draws no tiles, only a flat ground with the map's polylines
// and marker icons; a drag moves the camera, a tap or long press reaches the map's listeners.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "MapView.camera";
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only drags, taps and long presses are handled. Unlike Google Maps, pinch and double tap do
     * not zoom, and there is no rotation or tilt.
     */
    private final GestureDetector gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            map.tap(new Point((int) e.getX(), (int) e.getY()), false);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            map.tap(new Point((int) e.getX(), (int) e.getY()), true);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            return map.pan(dx, dy);
        }
    });

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public MapView(Context context, GoogleMapOptions options) {
        this(context, (AttributeSet) null);
    }

    /**
     * Hands back the map at once, even before onCreate, whereas Google Maps' getMap may give null
     * until the map is ready.
     */
    public GoogleMap getMap() {
        return map;
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (c != null) map.setCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2]));
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom});
    }

    // Nothing is loaded or rendered in the background, so there is nothing to resume, pause or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE8, 0xE4, 0xDC));
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (PolylineOptions line : map.polylines()) {
            Path path = new Path();
            for (LatLng p : line.getPoints()) {
                Point s = projection.toScreenLocation(p);
                if (path.isEmpty()) path.moveTo(s.x, s.y);
                else path.lineTo(s.x, s.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        for (Marker m : map.markers()) {
            Point s = projection.toScreenLocation(m.getOptions().getPosition());
            // Only resource-based icons are drawn. A marker without one gets a small red dot, not
            // Google Maps' default pin.
            Drawable icon = m.getOptions().getIcon() == null ? null
                    : getResources().getDrawable(m.getOptions().getIcon().getResourceId());
            if (icon == null) {
                canvas.drawCircle(s.x, s.y, 6 * getResources().getDisplayMetrics().density, paint);
            } else {
                int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                int left = s.x - (int) (m.getOptions().getAnchorU() * w), top = s.y - (int) (m.getOptions().getAnchorV() * h);
                icon.setBounds(left, top, left + w, top + h);
                icon.draw(canvas);
            }
        }
    }
}
