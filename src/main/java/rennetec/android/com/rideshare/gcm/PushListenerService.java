package rennetec.android.com.rideshare.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import rennetec.android.com.rideshare.logic.NotificationLogic;

/**
 * Receives this install's push messages (the token RegistrationIntentService hands the server):
 * each carries under "message" the JSON that NotificationLogic shows as a notification. One
 * NotificationLogic per service, so the messages it receives together get their own notifications.
 */
public class PushListenerService extends GcmListenerService {
    private NotificationLogic notificationLogic;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationLogic = new NotificationLogic(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        notificationLogic.sendNotification(data.getString("message"));
    }
}
