package rennetec.android.com.rideshare;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava asks the system class loader for android.os.Build; under Robolectric that finds the
 * uninstrumented class on the test class path, whose static init fails and breaks every scheduler
 * and observeOn. This answers with the sandbox's Build instead (robolectric.properties applies it).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
