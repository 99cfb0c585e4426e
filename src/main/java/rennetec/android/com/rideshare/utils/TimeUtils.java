package rennetec.android.com.rideshare.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts and calendar fields, all in the device's time zone. Every time is in milliseconds
 * unless the parameter says otherwise.
 */
public class TimeUtils {

    /**
     * "HH:mm", e.g. "07:05".
     */
    public static String getTimeInDay(long timeInMillis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * "dd/MM", e.g. "05/03" for 5 March.
     */
    public static String getDateStringNoYear(long timeInMillis) {
        return new SimpleDateFormat("dd/MM", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * The weekday's full name in the device language, e.g. "Monday".
     */
    public static String getDayOfWeekString(long timeInMillis) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * Calendar.DAY_OF_WEEK: 1 is Sunday, 7 is Saturday.
     */
    public static int getDayOfWeek(long timeInMillis) {
        return calendar(timeInMillis).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Calendar.WEEK_OF_MONTH, with the device locale's first day of the week.
     */
    public static int getWeekInMonth(long timeInMillis) {
        return calendar(timeInMillis).get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * "HH:mm:ss" for a duration in seconds, e.g. 3725 gives "01:02:05".
     */
    public static String getDurationInHoursMinsSecs(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * How long ago a message was, both times in seconds: relative within a day ("5 minutes ago"),
     * else the date and time.
     */
    public static String getSocialTime(long nowInSeconds, long timeInSeconds, Context context) {
        long now = nowInSeconds * 1000, time = timeInSeconds * 1000;
        if (now - time < DateUtils.DAY_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    private static Calendar calendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }
}
