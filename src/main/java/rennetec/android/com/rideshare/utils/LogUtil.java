/*
 * Logging facade whose methods have empty bodies, so every message is dropped.
 */
package rennetec.android.com.rideshare.utils;

public class LogUtil {
    public static void e(String message) {
    }

    public static void e(String tag, String message) {
    }
}
