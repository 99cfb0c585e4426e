// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model), not served here: a marker
// on a GoogleMap, made from its options; removing it takes it off the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public String toString() {
        return "Marker{" + options.getTitle() + " at " + options.getPosition() + "}";
    }
}
