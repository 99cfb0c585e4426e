/*
 * Drives the app under Robolectric through server pushes and an announcement alarm, and checks
 * which notifications are posted and which screens their content intents open. Users come from
 * ChatScreensTest.newUser, and the registration services they started are run by hand. rideEnded
 * creates a complete ride on the server through the app's own logic classes, so a later push has
 * something to report. deliverPush then wakes PushListenerService and polls the shadow
 * NotificationManager, and notification(code) finds a posted notification by the message
 * MessageCode gives for that code.
 */
package rennetec.android.com.rideshare;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.api.EndTripAPI;
import rennetec.android.com.rideshare.entities.api.ReplyMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.StartTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.gcm.PushListenerService;
import rennetec.android.com.rideshare.gcm.RegistrationIntentService;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.logic.ProgressTripLogic;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.utils.MessageCode;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.EndTripActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;
import rennetec.android.com.rideshare.view.activity.WebviewActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 23, push and announcements: the notifications from the server and what their taps open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushScreensTest {
    /**
     * The Robolectric application is the context for every service, logic class and lookup here.
     * JUnit builds a new instance for each test, so these fields start fresh each time.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Its shadow records every posted notification, and the waits and lookups below read that
     * record.
     */
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void end() {
        // Runs after each test, whether it passed or failed, so AppDriver's teardown happens even
        // when an assertion threw.
        AppDriver.end();
    }

    /** Runs the push registration the screens started, as Android would run the service. */
    private void runPushRegistration() {
        // Robolectric only records startService calls. getNextStartedService removes one intent at
        // a time, so this loop drains the queue until it returns null and no started intent is
        // left for a later call.
        for (Intent i; (i = shadowOf((Application) context).getNextStartedService()) != null; ) {
            // Only registration intents are run; any other started service is taken off the queue
            // and dropped.
            if (i.getComponent().getClassName().equals(RegistrationIntentService.class.getName())) {
                // create followed by handleIntent runs the intent service's work on the test
                // thread, so registration has finished before the method returns.
                Robolectric.buildIntentService(RegistrationIntentService.class, i).create().handleIntent();
            }
        }
    }

    /** The push service wakes the app's listener: what waits for this install is shown. */
    private List<Notification> deliverPush(AppDriver app, int expected) {
        // The service is started with the GCM receive action and no extras, with flags 0 and start
        // id 1 as for a first start.
        Robolectric.buildService(PushListenerService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")).create().startCommand(0, 1);
        // Posting can happen in background work, so this polls for at least the expected count;
        // more than expected also ends the wait, and the caller checks the exact size.
        app.waitUntil(expected + " notifications", () -> shadowOf(notifications).getAllNotifications().size() >= expected);
        return shadowOf(notifications).getAllNotifications();
    }

    /** On the other phones: the driver's trip, the passenger's request, then the driver accepts, starts and ends the ride. */
    private void rideEnded(String driver, String passenger) {
        // Every logic class in the ride shares this one client.
        ApiClient api = StandIn.apiClient(context);
        // The route between two fixed points is fetched first, because the planned trip carries
        // its Google result.
        RouteResult route = new CreatePlannedTripLogic(api, context).getGoogleResult(
                AC.routingGoogleUrl(new LatLng(10.7798, 106.6990), new LatLng(10.7626, 106.6822))).toBlocking().single();
        CreateTripAPI.Request post = new CreateTripAPI.Request();
        post.plannedTrip = new PlannedTrip();
        post.plannedTrip.setCreatorId(driver);
        // The trip is created with the driver as creator, role 1 and the fetched route.
        post.plannedTrip.setRole(1);
        post.plannedTrip.setGoogleRoutingResult(route.getGoogleResult());
        // The id of the created trip's detail is what both the passenger's request and the start
        // call refer to.
        long trip = ((PlannedTrip) new CreateTripLogic(api, context).create(CreateTripLogic.URL_INSTANCE_TRIP, post).toBlocking().single()
                .yourPlannedTrip.getTripDetail()).getId();
        PrepareGoLogic prepareGo = new PrepareGoLogic(api, context);
        RequestMakeTripAPI.Request ask = new RequestMakeTripAPI.Request();
        ask.senderId = passenger;
        ask.receiverId = driver;
        ask.receiverPlannedTripId = trip;
        ReplyMakeTripAPI.Request accept = new ReplyMakeTripAPI.Request();
        accept.replierId = driver;
        // The request id returned for the passenger's ask is what ties the driver's reply to that
        // request.
        accept.requestMakeTripId = prepareGo.requestMakeTrip(ask).toBlocking().single().requestId;
        accept.status = ReplyMakeTripAPI.Request.ACCEPT;
        // The calls run in the order ask, accept, start, end, each blocking until the server
        // answers.
        prepareGo.replyMakeTrip(accept).toBlocking().single();
        ProgressTripLogic progress = new ProgressTripLogic(api, context);
        StartTripAPI.Request start = new StartTripAPI.Request();
        start.userId = driver;
        start.plannedTripId = trip;
        EndTripAPI.Request end = new EndTripAPI.Request();
        // Ending uses the id of the trip that startTrip returns, not the planned trip id, so the
        // start must complete first.
        end.tripId = progress.startTrip(start).toBlocking().single().id;
        progress.endTrip(end).toBlocking().single();
    }

    @Test
    public void theRideEndedByTheDriverReachesThePassengerWhoseTapOpensTheRating() throws Exception {
        // Tuan is the driver and Mai the passenger; only Mai's driver is kept, because the push is
        // checked on her phone.
        ChatScreensTest.newUser(context, "12201", "Tuan", "Do", ChatScreensTest.SCHOOL);
        AppDriver mai = ChatScreensTest.newUser(context, "12202", "Mai", "Ly", ChatScreensTest.SCHOOL);
        // Registration runs once both users exist, and before the ride, so the services both
        // sign-ins started are handled first.
        runPushRegistration();
        rideEnded("fb_12201", "fb_12202");

        // The finished ride yields three notifications for this install, and the one for code 509
        // is then picked out by its message.
        List<Notification> shown = deliverPush(mai, 3);
        assertEquals(3, shown.size());
        Notification ended = notification(509);
        assertEquals("Tuan Do", shadowOf(ended).getContentTitle());
        // Sending the content intent starts its activities as a tap would, opening the tab bar and
        // then the end-trip screen.
        ended.contentIntent.send();
        mai.opened(TabBarActivity.class);
        mai.opened(EndTripActivity.class);
        // The first text on the end-trip screen is the driver's name, the same as the notification
        // title.
        assertEquals("Tuan Do", mai.texts().get(0));
        mai.dump("push-end-trip");
    }

    /** The notification whose title or text is the message of this code. */
    private Notification notification(int code) {
        // A notification matches if its title ends with the code's message or its text equals it,
        // so a title that puts something before the message still matches.
        String message = MessageCode.messageError(code, context);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // String.valueOf turns a missing title or text into the string null, so neither
            // comparison throws; the first match in posting order wins.
            if (String.valueOf(shadowOf(n).getContentTitle()).endsWith(message) || message.equals(String.valueOf(shadowOf(n).getContentText()))) return n;
        }
        // Fails the test with the message that was looked for.
        throw new AssertionError("No notification " + message);
    }

    private static String payload(int code, String senderId, String senderName) {
        // Builds the JSON a push carries in its message extra, with the same shape for every code:
        // the code, a message naming it, and a result with the sender and trip id 0.
        return "{\"success\": true, \"messageCode\": " + code + ", \"message\": \"notification " + code
                + "\", \"result\": {\"senderId\": \"" + senderId + "\", \"senderName\": \"" + senderName + "\", \"tripId\": 0}}";
    }

    private int selectedTab(AppDriver app) {
        // Tab positions count from 0.
        return ((TabLayout) app.view(R.id.tabLayout)).getSelectedTabPosition();
    }

    @Test
    public void eachPushOpensTheScreenItsCodeNames() throws Exception {
        AppDriver app = ChatScreensTest.newUser(context, "12211", "Quynh", "Ha", ChatScreensTest.SCHOOL);
        // One service instance receives every message directly through onMessageReceived, without
        // the GCM intent or the wait that deliverPush uses.
        PushListenerService listener = Robolectric.buildService(PushListenerService.class).create().get();
        for (int code : new int[]{501, 502, 504, 511}) {
            Bundle data = new Bundle();
            data.putString("message", payload(code, "fb_100000000000901", "Minh Le"));
            // The from argument is the app's configured default sender id.
            listener.onMessageReceived(context.getString(R.string.gcm_defaultSenderId), data);
        }
        // The count is checked without waiting, so each onMessageReceived call has posted its
        // notification by the time it returns.
        assertEquals(4, shadowOf(notifications).getAllNotifications().size());

        // Each tap brings the tab bar back: 501 selects tab 4, 502 selects tab 3 and 504 selects
        // tab 0.
        notification(501).contentIntent.send();
        app.opened(TabBarActivity.class);
        assertEquals(4, selectedTab(app));
        notification(502).contentIntent.send();
        app.opened(TabBarActivity.class);
        assertEquals(3, selectedTab(app));
        notification(504).contentIntent.send();
        app.opened(TabBarActivity.class);
        assertEquals(0, selectedTab(app));
        // The 504 tap starts nothing beyond the tab bar.
        assertNull(shadowOf(app.activity()).peekNextStartedActivity());

        Notification interested = notification(511);
        // For 511 the text is the chat suggestion string rather than the code's message;
        // notification still finds it because its title ends with that message or its text equals
        // it.
        assertEquals(context.getString(R.string.suggestion_chat), shadowOf(interested).getContentText());
        interested.contentIntent.send();
        app.opened(DetailsSumActivity.class);
        // The chat counts as shown once main_layout is visible and the name view reads the
        // payload's senderName.
        app.waitUntil("the chat with the sender", () -> app.shown(R.id.main_layout) && "Minh Le".equals(((TextView) app.view(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void anAnnouncementWithALinkOpensItsPage() throws Exception {
        AppDriver app = AppDriver.start().enterServer();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Firing the next scheduled alarm's PendingIntent by hand runs what the alarm would run
        // when it went off.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        app.waitUntil("the announcement", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // With only the announcement posted, it is the first notification.
        Notification welcome = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Welcome", shadowOf(welcome).getContentTitle());
        welcome.contentIntent.send();
        app.opened(WebviewActivity.class);
        // The web view is found as the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) app.view(android.R.id.content)).getChildAt(0);
        assertEquals("http://rideshare.example/news", shadowOf(page).getLastLoadedUrl());
    }
}
