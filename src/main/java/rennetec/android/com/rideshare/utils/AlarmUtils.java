package rennetec.android.com.rideshare.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import rennetec.android.com.rideshare.service.AnnouncementReceiver;

/**
 * The repeating alarm that pulls announcements: AnnouncementReceiver runs every hour, first an
 * hour after it is set, or from the time the server names as its next pull.
 */
public class AlarmUtils {

    public void setRepeatingAnnouncementSet(Context context) {
        setRepeatingAnnouncementSet(context, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR);
    }

    public void setRepeatingAnnouncementSet(Context context, long firstTimeInMillis) {
        alarmManager(context).setInexactRepeating(AlarmManager.RTC, firstTimeInMillis,
                AlarmManager.INTERVAL_HOUR, announcementIntent(context));
    }

    public void cancelRepeatAlarmSet(Context context) {
        alarmManager(context).cancel(announcementIntent(context));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent announcementIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AnnouncementReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
