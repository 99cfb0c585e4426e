/*
 * Checks the two ways notifications arrive: the repeating announcement alarm that exists once the
 * application has started, and the push token that RegistrationIntentService sends to the server.
 * No application is set in the config, so Robolectric creates the manifest's application class,
 * which has scheduled the alarm before any test runs. The first test fires that alarm and waits
 * for a notification and a new trigger time. The second runs the registration service and then
 * reads back from the StandIn server what it queued for the token.
 */
package rennetec.android.com.rideshare;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import rennetec.android.com.rideshare.entities.api.InterestedInAPI;
import rennetec.android.com.rideshare.gcm.GcmPreferences;
import rennetec.android.com.rideshare.gcm.RegistrationIntentService;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.view.activity.WebviewActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * What brings notifications: the announcement alarm CloudBikeApp sets at boot (AlarmUtils,
 * AnnouncementReceiver, NotificationLogic) and the push token RegistrationIntentService hands over.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServicesTest {
    /**
     * Application context from Robolectric, shared by the system services and the calls to
     * StandIn.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void theAlarmShowsTheAnnouncementsDueAndWaitsForTheNextOne() throws Exception {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        // Exactly one alarm is set: hourly, with its first trigger about an hour ahead. The 60000
        // ms slack allows for time spent between scheduling and this check.
        assertEquals(1, set.size());
        assertEquals(AlarmManager.INTERVAL_HOUR, set.get(0).getIntervalMs());
        assertTrue(set.get(0).getTriggerAtMs() > System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR - 60000);

        // Sending the PendingIntent delivers the broadcast as the alarm would. The wait ends only
        // when a notification exists and the next trigger differs from the old one, which means
        // the rescheduling has also finished.
        set.get(0).operation.send();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StandIn.await(() -> shadowOf(notifications).size() > 0 && shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() != set.get(0).getTriggerAtMs());
        assertEquals("only the seed announcement that is due", 1, shadowOf(notifications).size());
        Notification note = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Welcome", shadowOf(note).getContentTitle().toString());
        assertEquals("Share your ride and split the cost.", shadowOf(note).getContentText().toString());
        // Tapping the notification must open WebviewActivity with the announcement link in the
        // "link" extra.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://rideshare.example/news", open.getStringExtra("link"));

        // The next one is due in 12 hours: the alarm moves there, still hourly after it.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
        // More than 11 hours ahead fits an announcement due in 12 hours, with slack for the time
        // spent in the test.
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis() + 11 * AlarmManager.INTERVAL_HOUR);
        assertEquals(AlarmManager.INTERVAL_HOUR, next.getIntervalMs());
    }

    @Test
    public void thePushTokenReachesTheServerForTheSignedInUser() throws Exception {
        // Only the first user is signed in on this phone, so the token is sent for that user. The
        // second user is merely registered so that it can act as a sender.
        StandIn.signIn(context, "7301", "Lan");
        StandIn.register(context, "7302", "Minh");
        // handleIntent runs the service's work synchronously, so the preference can be checked
        // right after.
        Robolectric.buildIntentService(RegistrationIntentService.class, new Intent(context, RegistrationIntentService.class)).create().handleIntent();
        assertTrue(AP.getBooleanData(context, GcmPreferences.SENT_TOKEN_TO_SERVER, false));

        // The server now keeps this phone's notifications: Minh's interest in Lan's trips.
        StandIn.apiClient(context).postAsync(InterestedInAPI.URL, new InterestedInAPI.Request("fb_7302", "fb_7301"),
                InterestedInAPI.Response.class).toBlocking().single();
        // The token is fetched the same way the service fetched it, and it keys the lookup on the
        // StandIn server at the port held in the system property "standin.port".
        String token = InstanceID.getInstance(context).getToken(context.getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
        String kept = new Scanner(new URL("http://127.0.0.1:" + System.getProperty("standin.port") + "/standin/push?regId=" + token).openStream()).useDelimiter("\\A").next();
        // The server's text is the assertion message, so a failure shows what it holds. It must
        // carry messageCode 511 with the second user as sender.
        assertTrue(kept, kept.contains("\"messageCode\":511") && kept.contains("\"senderId\":\"fb_7302\""));
    }
}
