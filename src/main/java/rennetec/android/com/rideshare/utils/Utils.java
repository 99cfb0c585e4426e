/*
 * Static helpers with no shared state: a connectivity and Play services check, local date
 * conversion and formatting, distance text between two points, polyline decoding, dp to pixel
 * conversion and tinted drawable copies. Each method works only from its arguments and the
 * platform services it looks up, so calls can come in any order.
 */
package rennetec.android.com.rideshare.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;

public class Utils {
    /**
     * Opaque ARGB tints (alpha byte ff), used only by the three create...Drawable shortcuts below.
     */
    private static final int WHITE = 0xffffffff;
    private static final int LIGHT_BLUE = 0xff9ecbea;
    private static final int WARM_GREY = 0xff9b9b9b;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkPlayServices(Context context) {
        // Any other result, such as a Play services install that needs an update, counts as
        // unavailable.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Epoch seconds of a local date and time. month is 1-based (1 = January), as people write it.
     */
    public static long dateToEpoch(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // getInstance starts at the current moment, so clear() zeroes the milliseconds and every
        // field not set below; the same arguments then always give the same value. Calendar months
        // are 0-based, so month 3 is set as 2, which is March.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * "lat, lng" with five decimals, e.g. "10.79567, 106.63829".
     */
    public static String beautyLatLngString(LatLng latLng) {
        return String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }

    public static void dismissKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still gives a window token that
        // hideSoftInputFromWindow can use.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Great-circle distance between two locations as text: "850 m" below one kilometre, else
     * "1.2 km".
     */
    public static String distance(CloudbikeLocation from, CloudbikeLocation to) {
        double dLat = Math.toRadians(to.getLat() - from.getLat());
        double dLng = Math.toRadians(to.getLng() - from.getLng());
        // Haversine formula with a mean Earth radius of 6371000 m. For example, 850.4 m gives "850
        // m" and 1234 m gives "1.2 km".
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from.getLat()))
                * Math.cos(Math.toRadians(to.getLat())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double meters = 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.US, "%.1f km", meters / 1000);
    }

    /**
     * Decodes an encoded polyline (5-decimal precision) into its points.
     */
    public static ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> points = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        // Each point holds two values, a latitude delta then a longitude delta, added onto running
        // totals. Each character minus 63 carries 5 bits, low bits first, and the 0x20 bit means
        // another chunk follows.
        while (index < encoded.length()) {
            int[] deltas = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0, result = 0, b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The low bit is the sign. For example, 'A' (b = 2) gives +1 and '@' (b = 1) gives
                // ~0 = -1, so "A@" decodes to (0.00001, -0.00001).
                deltas[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += deltas[0];
            lng += deltas[1];
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }

    public static int dptopx(Context context, int dp) {
        // Rounded, so at density 1.5, 10 dp gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The server's date form yyyyMMdd (as for birthdays); month is 1-based.
     */
    public static String formatDate(int year, int month, int day) {
        // For example, (1990, 3, 5) gives "19900305".
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /**
     * A yyyyMMdd date shown as "d/M/yyyy", like the date pickers show it. Text in another form is
     * returned unchanged.
     */
    public static String formatDayMonthYearDisplay(String date) {
        if (date == null) return null;
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // Strict parsing rejects "19901345" (month 13) instead of rolling it into the next
            // year, so that text is returned as it is.
            in.setLenient(false);
            return new SimpleDateFormat("d/M/yyyy", Locale.US).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Trims the text and turns each run of spaces or tabs into one space; line breaks stay.
     */
    public static String clearSpaceText(String text) {
        // Runs are collapsed first, then the ends are trimmed: " a  \t b\n c " gives "a b\n c".
        return text.replaceAll("[ \\t]+", " ").trim();
    }

    public static String deviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String[] objArrayToStringArray(Object[] objects) {
        String[] strings = new String[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // Null elements stay null rather than becoming "null".
            strings[i] = objects[i] == null ? null : objects[i].toString();
        }
        return strings;
    }

    public static Drawable createWhiteDrawable(Resources resources, int drawableId) {
        return createCustomDrawable(resources, drawableId, WHITE);
    }

    public static Drawable createLightBlueDrawable(Resources resources, int drawableId) {
        return createCustomDrawable(resources, drawableId, LIGHT_BLUE);
    }

    public static Drawable createWarmGreyDrawable(Resources resources, int drawableId) {
        return createCustomDrawable(resources, drawableId, WARM_GREY);
    }

    /**
     * A copy of the drawable tinted with color (ARGB); the shared drawable is left as it is.
     */
    public static Drawable createCustomDrawable(Resources resources, int drawableId, int color) {
        // mutate() gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource. SRC_IN keeps the image's alpha and replaces its colour.
        Drawable drawable = resources.getDrawable(drawableId).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
