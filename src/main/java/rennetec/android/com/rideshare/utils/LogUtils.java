package rennetec.android.com.rideshare.utils;

import android.util.Log;

/**
 * Tagged logging to android.util.Log; LogUtil is the untagged name the rest of the code uses.
 */
public class LogUtils {

    public static String makeTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void LOGD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void LOGW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void LOGE(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
