// Stand-in for Google Maps' GoogleMapOptions (com.google.android.gms.maps), not served here: the
// options a MapView may be built with; the project sets none.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
