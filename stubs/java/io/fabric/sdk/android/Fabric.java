// Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting host, which is not served here:
// it only remembers the kits it was started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static final List<Object> kits = new ArrayList<>();

    public static synchronized void with(Context context, Object... started) {
        kits.addAll(Arrays.asList(started));
    }

    public static synchronized boolean isInitialized() {
        return !kits.isEmpty();
    }
}
