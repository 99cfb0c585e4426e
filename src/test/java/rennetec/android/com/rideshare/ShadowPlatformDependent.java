package rennetec.android.com.rideshare;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the system class loader for android.os.Build$VERSION, whose plain android-all
 * copy on the test class path fails in its natives and breaks every merge and observeOn. Here it
 * reads "not Android" instead (robolectric.properties applies it).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 0;
    }
}
