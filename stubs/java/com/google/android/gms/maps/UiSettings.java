// Stand-in for Google Maps' UiSettings (com.google.android.gms.maps), not served here. The stand-in
// map draws no buttons, compass, toolbar or zoom controls and cannot rotate, so only the gesture
// switch changes anything: with gestures off a drag no longer moves the camera (taps still count).
package com.google.android.gms.maps;

public final class UiSettings {
    boolean scrollGestures = true;

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
