package rennetec.android.com.rideshare.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App preferences: one SharedPreferences file ("AP") of the application context. Every call with a
 * context opens it, so initPrefs is optional. A call with a null context uses the file opened by
 * the last call that had one; before any such call it reads the default and saves nothing.
 */
public class AP {
    private static final String PREFS_NAME = "AP";
    private static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences prefs(Context context) {
        initPrefs(context);
        return prefs;
    }

    /**
     * Null when the key was never saved or was last saved as null.
     */
    public static String getStringData(Context context, String key) {
        SharedPreferences p = prefs(context);
        return p == null ? null : p.getString(key, null);
    }

    public static boolean getBooleanData(Context context, String key, boolean defaultValue) {
        SharedPreferences p = prefs(context);
        return p == null ? defaultValue : p.getBoolean(key, defaultValue);
    }

    /**
     * Saving null removes the key, so getStringData returns null again.
     */
    public static void saveData(Context context, String key, String value) {
        SharedPreferences p = prefs(context);
        if (p == null) return;
        if (value == null) {
            p.edit().remove(key).apply();
        } else {
            p.edit().putString(key, value).apply();
        }
    }

    public static void saveData(Context context, String key, boolean value) {
        SharedPreferences p = prefs(context);
        if (p != null) p.edit().putBoolean(key, value).apply();
    }
}
