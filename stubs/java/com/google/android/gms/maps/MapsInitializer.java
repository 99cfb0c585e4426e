// Stand-in for Google Maps' MapsInitializer (com.google.android.gms.maps), not served here. The
// stand-in map classes need no loading, so initialising does nothing.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
