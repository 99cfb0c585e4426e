/*
 * Drives the app through its screens with two accounts in turn, and checks each result both on
 * screen and on the server that the shared ApiClient reaches. Most tests sign one account in, post
 * its trip through the app's logic classes, then sign the other account in and act on that trip
 * from the feed, from tab index 3 (invitations and the Go card), or from the search results.
 * Requests and replies can also be sent through PrepareGoLogic by user id, which skips the screens
 * not under test. Helpers find views by their shown text and feed LocationService a GPS fix.
 * signIn clears the record of started services, so any helper that reads a service the tab bar
 * started must run before the next account signs in.
 */
package rennetec.android.com.rideshare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripOfMeAPI;
import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.entities.api.ReplyMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.TripRequest;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.event.ShowCurrentLocation;
import rennetec.android.com.rideshare.gcm.RegistrationIntentService;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.logic.ProfileLogic;
import rennetec.android.com.rideshare.service.LocationService;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.EndTripActivity;
import rennetec.android.com.rideshare.view.activity.ParingResultAfterSearchActivity;
import rennetec.android.com.rideshare.view.activity.PreviewActivity;
import rennetec.android.com.rideshare.view.activity.RequestParingActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip jobs from the app's start, with two accounts in turn (each on a phone of its
 * own): trip details, asking for a ride, the invitations tab, a trip from start to rating, and
 * the location service under a shown screen. A trip is posted the way the create screen posts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TripJobsTest {
    /**
     * Fixed points given as latitude and longitude. Routes between them are fetched while the test
     * runs, so distances and prices are read from the route and not written into the tests.
     */
    private static final LatLng NEAR_HOME = new LatLng(10.7960, 106.6385), PARK = new LatLng(10.80121, 106.66431),
            SCIENCE = new LatLng(10.7626, 106.6822);
    /**
     * The Robolectric application. It serves for shared preferences, for the shadows of started
     * services and granted permissions, and for the location manager.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * A single ApiClient, shared by prepareGo and by each logic object that the helpers create.
     */
    private final ApiClient api = StandIn.apiClient(context);
    /**
     * Sends requests and replies, and lists requests, as either account by its user id, without
     * going through a screen.
     */
    private final PrepareGoLogic prepareGo = new PrepareGoLogic(api, context);

    @Before
    public void start() throws Exception {
        StandIn.start();
        // The phone is where the home feed looks for trips (another test may have moved it).
        ApplicationStatic.currentLocation = NEAR_HOME;
    }

    @After
    public void end() {
        // JUnit runs @After methods even when a test throws, so AppDriver.end runs after every
        // test, whether it passes or fails.
        AppDriver.end();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void openingADriversTripFromTheFeedShowsItAndTellsItsOwner() throws Exception {
        // Anh signs in first. Because her trip is posted as a driver, she is the one pushed when
        // someone opens it.
        signIn("1011001", "Anh");
        // The token is read now, while Anh's registration service is still in the record of
        // started services. Bao's signIn clears that record, and started() would then throw.
        String anhsPhone = pushToken();
        String route = route(NEAR_HOME, SCIENCE);
        // The unit price is in thousands of đ per km: 3.5 is shown as "3500 đ/km" on the details
        // screen checked below.
        post(1, route, 3.5);
        // Signing in clears the stored preferences, so Bao acts as a different phone.
        AppDriver bao = signIn("1011002", "Bao");
        // The feed row shows the owner as first name plus "Test", the last name that signIn gives
        // every account.
        tapRow(bao, "Anh Test");
        bao.opened(DetailsSumActivity.class);
        bao.dump("10-1-trip-details");
        List<String> texts = bao.texts();
        // The assertion message is the full list of texts, so a failure shows what the screen
        // held.
        assertTrue(texts.toString(), texts.containsAll(List.of("offers a ride", "Driver", "3500 đ/km", "REQUEST")));
        // push gives a JSON array of the messages sent to Anh's token. The first one is the notice
        // that Bao opened the trip: message code 511, with a sender id made of "fb_" and Bao's
        // sign-in id.
        JsonObject interested = new Gson().fromJson(push(anhsPhone), JsonArray.class).get(0).getAsJsonObject();
        assertEquals(511, interested.get("messageCode").getAsInt());
        assertEquals("fb_1011002", interested.getAsJsonObject("result").get("senderId").getAsString());

        // The map view gets a down/up touch pair instead of performClick, so the tap goes through
        // its touch handling.
        tap(bao.view(R.id.mapview));
        // getNextStartedActivity removes the intent from the record, so later checks see only
        // starts made after this one.
        Intent preview = shadowOf(bao.activity()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the route JSON unchanged, the same string that post() stored with
        // the trip.
        assertEquals(route, preview.getStringExtra("googleResult"));
        bao.tap(R.id.to_profile);
        // The profile shows the introduction that signIn typed into the tutorial.
        assertTrue(bao.texts().contains("Hi, I am Anh"));
    }

    @Test
    public void aPassengerAsksForARideFromHisOwnStartThenWithdraws() throws Exception {
        signIn("1012001", "Chi");
        // Chi posts a driver trip at 3.5 thousand đ per km.
        long chisTrip = post(1, route(NEAR_HOME, SCIENCE), 3.5);
        AppDriver duc = signIn("1012002", "Duc");
        tapRow(duc, "Chi Test");
        duc.opened(DetailsSumActivity.class);
        // REQUEST on the details screen opens the request screen, which shows the driver's price
        // per km.
        duc.tap(R.id.tv_invite).opened(RequestParingActivity.class);
        assertTrue(duc.texts().containsAll(List.of("You pay", "3500 đ/km")));

        // Tapping the start row starts the place picker. The test answers that started intent
        // directly, with the extras the picker returns, instead of running the picker.
        duc.tap(R.id.rl_from);
        Intent choose = shadowOf(duc.activity()).getNextStartedActivity();
        shadowOf(duc.activity()).receiveResult(choose, Activity.RESULT_OK, new Intent()
                .putExtra("choosePlaceLat", PARK.latitude).putExtra("choosePlaceLng", PARK.longitude)
                .putExtra("choosePlaceAddress", "Hoang Van Thu Park, Hoang Van Thu, Tan Binh"));
        // Duc's own route, from the park to the university, fetched the same way route() fetches
        // it, so the expected price is based on the same distance.
        RouteResult own = new CreatePlannedTripLogic(api, context).getGoogleResult(AC.routingGoogleUrl(PARK, SCIENCE)).toBlocking().single();
        int metres = own.getListRoute().get(0).getListLegs().get(0).getDistance().getValue();
        // The price is the unit price times the distance. For example, 5300 m gives 3500 × 5.3 =
        // 18550.
        int price = (int) (3500 * metres / 1000.0);
        // The screen rounds down to hundreds, so 18550 − 50 is shown as "18500 đ". The wait covers
        // the route fetch that follows the new start.
        duc.waitUntil("the price of the own route", () -> duc.<TextView>view(R.id.tv_last_price).getText().toString().equals(price - price % 100 + " đ"));
        duc.dump("10-2-request-as-passenger");
        // The button turns to WITHDRAW REQUEST only once the server has answered.
        duc.tap(R.id.tv_invite).waitUntil("the request", () -> "WITHDRAW REQUEST".equals(text(duc, R.id.tv_invite)));
        assertEquals("Your request was sent", ShadowToast.getTextOfLatestToast());
        // Each request listed for the owner carries a feed. Its user is the sender, its partner
        // trip is Chi's trip, and its own trip starts at the park picked above.
        List<TripRequest> toChi = requestsTo("fb_1012001");
        assertEquals(1, toChi.size());
        assertEquals("fb_1012002", toChi.get(0).getFeed().getUser().getId());
        assertEquals(chisTrip, ((PlannedTrip) toChi.get(0).getFeed().getPartnerTripDetail()).getId());
        assertTrue(((PlannedTrip) toChi.get(0).getFeed().getTripDetail()).getStartAddress().startsWith("Hoang Van Thu Park"));

        // Tapping again asks to withdraw, and confirm presses OK in the dialog. After that the
        // button reads SEND REQUEST and Chi's list is empty.
        duc.tap(R.id.tv_invite);
        confirm(duc);
        duc.waitUntil("the withdrawal", () -> "SEND REQUEST".equals(text(duc, R.id.tv_invite)));
        assertTrue(requestsTo("fb_1012001").isEmpty());
    }

    @Test
    public void aDriverOffersHisPriceOnAPassengersTrip() throws Exception {
        signIn("1013001", "Em");
        String route = route(NEAR_HOME, SCIENCE);
        // Em posts a passenger trip (role 2) with price 0, which leaves the price for the driver
        // to set.
        post(2, route, 0);
        AppDriver gia = signIn("1013002", "Gia");
        tapRow(gia, "Em Test");
        gia.opened(DetailsSumActivity.class);
        assertTrue(gia.texts().containsAll(List.of("wants a ride", "Passenger")));
        gia.tap(R.id.tv_invite).opened(RequestParingActivity.class);
        // The distance comes from the posted route itself, because Gia offers to drive Em's route.
        int metres = new Gson().fromJson(route, RouteResult.class).getListRoute().get(0).getListLegs().get(0).getDistance().getValue();
        // With no price set, the screen starts at 1 thousand đ per km. For example, 5300 m gives
        // 5300, shown as "5300 đ".
        int price = (int) (1000 * metres / 1000.0);
        assertEquals(price - price % 100 + " đ", text(gia, R.id.tv_last_price));
        // One plus step raises the rate to 1.5 thousand per km. For example, 5300 m gives 7950,
        // shown as "7900 đ".
        gia.tap(R.id.img_plus);
        int more = (int) (1500 * metres / 1000.0);
        assertEquals(more - more % 100 + " đ", text(gia, R.id.tv_last_price));
        gia.dump("10-2-request-as-driver");
        gia.tap(R.id.tv_invite).waitUntil("the request", () -> "WITHDRAW REQUEST".equals(text(gia, R.id.tv_invite)));
        List<TripRequest> toEm = requestsTo("fb_1013001");
        assertEquals(1, toEm.size());
        // The offer is stored as Gia's own trip detail, with role 1 (driver) and the unit price
        // reached after the plus step.
        PlannedTrip offer = (PlannedTrip) toEm.get(0).getFeed().getTripDetail();
        assertEquals(1, offer.getRole());
        assertEquals(1.5, offer.getUnitPrice(), 1e-9);
    }

    @Test
    public void aPassengerFindsADriverForHisOwnTripAndAsksFromItsDetailsThenWithdraws() throws Exception {
        signIn("1018001", "Quang");
        // Quang drives and Son rides on the same route, so Son's search can match the two trips.
        long quangsTrip = post(1, route(PARK, SCIENCE), 3.0);
        AppDriver son = signIn("1018002", "Son");
        long sonsTrip = post(2, route(PARK, SCIENCE), 0);
        // On tab index 3, the Go card for Son's coming trip offers FIND.
        tab(son, 3);
        son.tap(R.id.tv_prepare_go).waitUntil("the Go card", () -> find(son.activity().getWindow().getDecorView(), "FIND") != null);
        find(son.activity().getWindow().getDecorView(), "FIND").performClick();
        son.opened(ParingResultAfterSearchActivity.class);
        // Results load from the server. dump runs only once Quang's row shows.
        son.waitUntil("the match", () -> find(son.activity().getWindow().getDecorView(), "Quang Test") != null).dump("10-1-pairing-results");
        tapRow(son, "Quang Test");
        son.opened(DetailsSumActivity.class);
        son.tap(R.id.tv_invite).waitUntil("the request", () -> "WITHDRAW REQUEST".equals(text(son, R.id.tv_invite)));
        assertEquals("Your request was sent", ShadowToast.getTextOfLatestToast());
        List<TripRequest> toQuang = requestsTo("fb_1018001");
        assertEquals(1, toQuang.size());
        // Son's trip is the request's own trip and Quang's is its partner trip. Both are checked
        // as one string, so a failure shows both ids.
        assertEquals(sonsTrip + " " + quangsTrip, ((PlannedTrip) toQuang.get(0).getFeed().getTripDetail()).getId() + " "
                + ((PlannedTrip) toQuang.get(0).getFeed().getPartnerTripDetail()).getId());

        son.tap(R.id.tv_invite);
        confirm(son);
        // On this screen the button reads REQUEST after a withdrawal, not SEND REQUEST as on the
        // request screen.
        son.waitUntil("the withdrawal", () -> "REQUEST".equals(text(son, R.id.tv_invite)));
        assertTrue(requestsTo("fb_1018001").isEmpty());
    }

    @Test
    public void theOwnerAcceptsARequestAndBothSeeTheRideInTheirInvitations() throws Exception {
        signIn("1014001", "Hai");
        long haisTrip = post(1, route(NEAR_HOME, SCIENCE), 3.0);
        // Khoa signs in once before his request is sent through the API, and does nothing on
        // screen.
        signIn("1014002", "Khoa");
        // Khoa asks from the park, so only Hai's screens are driven for the request itself.
        ask("fb_1014002", "fb_1014001", haisTrip, route(PARK, SCIENCE));
        AppDriver hai = signIn("1014001", "Hai");
        TabLayout tabs = hai.view(R.id.tabLayout);
        // The count badge is a view inside the custom view of tab index 3.
        TextView badge = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_count);
        // One waiting request is shown as a visible "1".
        hai.waitUntil("the badge", () -> badge.isShown() && "1".equals(badge.getText().toString()));
        tab(hai, 3);
        hai.waitUntil("the request", () -> find(hai.activity().getWindow().getDecorView(), "Khoa Test") != null);
        assertTrue(hai.texts().contains("wants to ride with you"));
        hai.dump("10-3-requests-to-me");
        // Accepting turns the row to the riding text and shows the partner's phone number.
        hai.tap(R.id.img_accept).waitUntil("the ride", () -> hai.texts().contains("is riding with you"));
        assertTrue(hai.shown(R.id.tv_phone));
        // Pausing and resuming the activity, as when leaving it and coming back. Afterwards the
        // badge is expected to hide, since nothing waits for an answer any more.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hai.activity());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hai.activity());
        hai.waitUntil("the badge gone", () -> !badge.isShown());

        // Khoa signs in again on a cleared phone. His sent request now shows Hai and the word
        // Paired.
        AppDriver khoa = signIn("1014002", "Khoa");
        tab(khoa, 3);
        khoa.waitUntil("my request, paired", () -> khoa.texts().containsAll(List.of("Hai Test", "Paired")));
        khoa.dump("10-3-my-requests");
        // The Go card shows Khoa's own coming trip, which is paired as well.
        khoa.tap(R.id.tv_prepare_go).waitUntil("my coming trip, paired", () -> khoa.texts().containsAll(List.of("Khoa Test", "Paired")));
    }

    @Test
    public void theOwnerDeniesARequest() throws Exception {
        signIn("1015001", "Lan");
        long lansTrip = post(1, route(NEAR_HOME, SCIENCE), 3.0);
        signIn("1015002", "Minh");
        ask("fb_1015002", "fb_1015001", lansTrip, route(PARK, SCIENCE));
        AppDriver lan = signIn("1015001", "Lan");
        tab(lan, 3);
        lan.waitUntil("the request", () -> find(lan.activity().getWindow().getDecorView(), "Minh Test") != null);
        // Denying removes Minh's row and shows the text for an empty list.
        lan.tap(R.id.img_deny).waitUntil("no request", () -> lan.texts().contains("Nobody has asked to ride with you yet"));
        assertNull(find(lan.activity().getWindow().getDecorView(), "Minh Test"));
        assertTrue(requestsTo("fb_1015001").isEmpty());
        // Neither side keeps the request: Lan's incoming list and Minh's own list are both empty.
        GetListRequestMakeTripOfMeAPI.Request mine = new GetListRequestMakeTripOfMeAPI.Request();
        mine.userId = "fb_1015002";
        assertTrue(prepareGo.getListRequestOfMe(mine).toBlocking().single().feeds.isEmpty());
    }

    @Test
    public void theDriverStartsAndEndsTheRideWhereHeIsAndRatesThePassenger() throws Exception {
        signIn("1016001", "Nam");
        long namsTrip = post(1, route(NEAR_HOME, SCIENCE), 3.0);
        signIn("1016002", "Oanh");
        long request = ask("fb_1016002", "fb_1016001", namsTrip, route(PARK, SCIENCE));
        // Nam accepts through the API using the request id, so the screens start from the Go card.
        ReplyMakeTripAPI.Request accept = new ReplyMakeTripAPI.Request();
        accept.replierId = "fb_1016001";
        accept.requestMakeTripId = request;
        accept.status = ReplyMakeTripAPI.Request.ACCEPT;
        prepareGo.replyMakeTrip(accept).toBlocking().single();

        AppDriver nam = signIn("1016001", "Nam");
        // This has to come after signIn, because fix looks up the LocationService intent that this
        // sign-in's tab bar recorded.
        fix(SCIENCE);   // the location service, started by the tab bar, follows the phone
        tab(nam, 3);
        nam.tap(R.id.tv_prepare_go).waitUntil("the Go card", () -> find(nam.activity().getWindow().getDecorView(), "START") != null);
        nam.dump("10-4-go-card");
        // START opens the end-trip screen, where the passenger is rated.
        find(nam.activity().getWindow().getDecorView(), "START").performClick();
        nam.opened(EndTripActivity.class);
        nam.waitUntil("the passenger", () -> "Oanh Test".equals(text(nam, R.id.name)));
        // star4 gives a score of 4, and the comment goes into the text field.
        nam.tap(R.id.star4).type(R.id.edt_comment, "On time, thanks");
        nam.dump("10-4-rating");
        // Done sends the rating and finishes the activity.
        nam.tap(R.id.done).waitUntil("the rating sent", () -> nam.activity().isFinishing());
        // Nam's stored location is his last fix. It is compared as "lat,lng" text, so a failure
        // shows both parts.
        CloudbikeLocation ended = user("fb_1016001").user.getCurrentLocation();
        assertEquals(SCIENCE.latitude + "," + SCIENCE.longitude, ended.getLat() + "," + ended.getLng());
        // Oanh's score is her only rating, 4.0.
        assertEquals(4.0, user("fb_1016002").ratingScore, 1e-9);

        AppDriver oanh = signIn("1016002", "Oanh");
        // Tab index 4 shows her score as "4".
        tab(oanh, 4);
        oanh.waitUntil("the score", () -> "4".equals(text(oanh, R.id.tv_rate)));
    }

    @Test
    public void theLocationServiceRunsWhileATabBarScreenIsShown() throws Exception {
        AppDriver phuc = signIn("1017001", "Phuc");
        // Screen is registered only around fix, so it sees only the events of that fix.
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        try {
            fix(PARK);
        } finally {
            EventBus.getDefault().unregister(screen);
        }
        // Exactly one ShowCurrentLocation arrives, at the point of the fix.
        assertEquals(List.of(PARK), screen.shown);
        // Pausing the tab bar activity is expected to stop LocationService.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(phuc.activity());
        assertEquals(LocationService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(phuc.activity());
    }

    // ------------------------------------------------------------------ helpers

    /** A subscriber of the shown screen's kind: it notes each location and the thread it came on. */
    public static class Screen {
        /**
         * Locations in the order they were posted. The test reads the list only after
         * unregistering.
         */
        final List<LatLng> shown = new ArrayList<>();

        /**
         * greenrobot EventBus calls onEvent on the thread that posted the event, so the assertion
         * fails unless the post came from the main looper.
         */
        public void onEvent(ShowCurrentLocation event) {
            assertEquals(android.os.Looper.getMainLooper(), android.os.Looper.myLooper());
            shown.add(event.getLocation());
        }
    }

    /** Signs in with Facebook on a phone of its own (the app's stored data cleared), to the tab bar. */
    private AppDriver signIn(String id, String firstName) throws Exception {
        // Clearing the preference files AP and InstanceID drops what the previous account left
        // stored, so each sign-in acts as a phone of its own.
        context.getSharedPreferences("AP", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("InstanceID", Context.MODE_PRIVATE).edit().clear().commit();
        // Forgets the services the previous tab bar started, so started() finds only this
        // account's services.
        shadowOf(context).clearStartedServices();
        AppDriver.signInAs(id, firstName, "Test", firstName.toLowerCase() + "@example.com", "1995-05-05");
        AppDriver app = AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK);
        // The tutorial does not show for every sign-in. When it shows, it sets the introduction
        // and a phone number made of "0901" and the id without its first digit: "1011001" becomes
        // "0901011001".
        if (app.shown(R.id.rl_pager)) app.walkTutorial("Hi, I am " + firstName, "University of Science", "0901" + id.substring(1));
        app.opened(TabBarActivity.class);
        return app;
    }

    /** Runs the push registration the tab bar started; gives the phone's push token. */
    private String pushToken() throws Exception {
        // Robolectric only records startService. Building the IntentService from the recorded
        // intent and calling handleIntent runs the registration now, on this thread.
        Robolectric.buildIntentService(RegistrationIntentService.class, started(RegistrationIntentService.class)).create().handleIntent();
        // Reads the token that the registration got for the app's sender id.
        return InstanceID.getInstance(context).getToken(context.getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
    }

    /** What the stand-in server has pushed to this token since last asked. */
    private static String push(String token) throws Exception {
        // The server's port comes from the standin.port system property, and NO_PROXY makes the
        // connection go straight to localhost.
        URL url = new URL("http://127.0.0.1:" + System.getProperty("standin.port") + "/standin/push?regId=" + token);
        return new String(url.openConnection(Proxy.NO_PROXY).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private Intent started(Class<?> service) {
        // Gives the first recorded intent for the class. If the service was not started since the
        // last clear, an AssertionError names it.
        for (Intent intent : shadowOf(context).getAllStartedServices()) {
            if (intent.getComponent().getClassName().equals(service.getName())) return intent;
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** Runs the LocationService the shown screen started and gives it a fix there. */
    private void fix(LatLng at) {
        // Both location permissions are granted before the service is created.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Creates the service with the intent the screen started, as Android would after
        // startService.
        Robolectric.buildService(LocationService.class, started(LocationService.class)).create();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at.latitude);
        location.setLongitude(at.longitude);
        // The wall-clock time and the elapsed-realtime stamp are set to now, so the fix reads as
        // current.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the listeners registered on the location manager.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Running the main looper's pending tasks lets whatever the fix posted reach its
        // subscribers before fix returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String route(LatLng from, LatLng to) {
        // Gives the raw route JSON, the form that is stored with a trip and passed to the preview.
        return new CreatePlannedTripLogic(api, context).getGoogleResult(AC.routingGoogleUrl(from, to)).toBlocking().single().getGoogleResult();
    }

    /** Posts an instant trip, leaving in half an hour, as the signed-in user, as the create screen does; gives its id. */
    private long post(int role, String route, double unitPrice) {
        // The addresses and the duration come from the first leg of the first route in the JSON.
        Leg leg = new Gson().fromJson(route, RouteResult.class).getListRoute().get(0).getListLegs().get(0);
        PlannedTrip trip = new PlannedTrip();
        // The creator is the value stored under string_user_key, so post has to follow the signIn
        // of the account that should own the trip.
        trip.setCreatorId(AP.getStringData(context, "string_user_key"));
        trip.setStartAddress(leg.getStartAddress());
        trip.setEndAddress(leg.getEndAddress());
        // The go time is in seconds: now plus 1800 s, half an hour ahead.
        trip.setGoTime(System.currentTimeMillis() / 1000 + 1800);
        trip.setGoogleRoutingResult(route);
        trip.setUnitPrice(unitPrice);
        trip.setDuration(leg.getDuration().getValue());
        trip.setRole(role);
        CreateTripAPI.Request request = new CreateTripAPI.Request();
        request.plannedTrip = trip;
        // Posted to the instant-trip URL. The response's yourPlannedTrip holds the created trip
        // together with its id.
        CreateTripAPI.Response response = new CreateTripLogic(api, context).create(CreateTripLogic.URL_INSTANCE_TRIP, request).toBlocking().single();
        return ((PlannedTrip) response.yourPlannedTrip.getTripDetail()).getId();
    }

    /** A passenger's request on a driver's trip, as the request screen sends it; gives its id. */
    private long ask(String passenger, String driver, long driversTrip, String route) {
        RequestMakeTripAPI.Request request = new RequestMakeTripAPI.Request();
        request.senderId = passenger;
        request.receiverId = driver;
        request.receiverPlannedTripId = driversTrip;
        // Sender role 2 marks this as a passenger's request.
        request.senderRole = 2;
        request.googleRoutingResult = route;
        // The returned id is what a reply refers to.
        return prepareGo.requestMakeTrip(request).toBlocking().single().requestId;
    }

    private List<TripRequest> requestsTo(String userId) {
        GetListRequestMakeTripAPI.Request request = new GetListRequestMakeTripAPI.Request();
        request.userId = userId;
        return prepareGo.getAllRequest(request).toBlocking().single().requestList;
    }

    private GetUsersDetailAPI.Response user(String userId) {
        GetUsersDetailAPI.Request request = new GetUsersDetailAPI.Request();
        request.userId = userId;
        // The user is also the viewer, so the details are read as the user's own.
        request.viewerId = userId;
        return new ProfileLogic(api, context).getUserDetail(request).toBlocking().single();
    }

    private static String text(AppDriver app, int id) {
        return app.<TextView>view(id).getText().toString();
    }

    /** The shown text view with this text, or null. */
    private static TextView find(View root, String text) {
        // Hidden subtrees are skipped, so text on a hidden page or tab never matches.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (!(root instanceof ViewGroup)) return null;
        // Searches depth first, in child order, and gives the first match found.
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(AppDriver app, String text) {
        app.waitUntil("a row with " + text, () -> find(app.activity().getWindow().getDecorView(), text) != null);
        View row = find(app.activity().getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        app.settle();
    }

    private static void tab(AppDriver app, int index) {
        // Selects the tab by index, then settles so the tab's content loads.
        app.<TabLayout>view(R.id.tabLayout).getTabAt(index).select();
        app.settle();
    }

    /** Taps OK in the withdraw dialog. */
    private static void confirm(AppDriver app) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            // Presses OK on every dialog fragment that is attached.
            if (f instanceof DialogFragment) f.getView().findViewById(R.id.tv_ok).performClick();
        }
        app.settle();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Both events share the same down time, with the up event 50 ms later, and both hit the
        // view's centre.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        // Advances the main looper 500 ms, so any delayed click handling runs before the next
        // step.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }
}
