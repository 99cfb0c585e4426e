/*
 * Calls the app's logic classes as the screens do. Each test builds a logic object over the
 * ApiClient from StandIn, blocks on the Observable it returns and checks the reply. StandIn.start
 * runs and a new ApiClient is taken before every test. Private helpers wrap sign-up, route lookup,
 * trip posting, the request list and the coming-soon feed. error() turns an Observable expected to
 * fail into the one Throwable it emits, so server error codes can be compared as message text.
 */
package rennetec.android.com.rideshare;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.api.GetComingSoonTripAPI;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.GetNewFeedAPI;
import rennetec.android.com.rideshare.entities.api.GetUsersAPI;
import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.entities.api.PairingPlannedTripAPI;
import rennetec.android.com.rideshare.entities.api.ReplyMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.VBDBridgeAPI;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.Location;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.TripRequest;
import rennetec.android.com.rideshare.entities.model.Vietbando;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.entities.model.route_result.Step;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.logic.ApiLogic;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.FoursquareGeocoder;
import rennetec.android.com.rideshare.logic.GeocodeLogic;
import rennetec.android.com.rideshare.logic.GetUsersLogic;
import rennetec.android.com.rideshare.logic.HomeLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.logic.ProfileLogic;
import rennetec.android.com.rideshare.logic.VBDGeocoder;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.utils.MessageCode;
import rennetec.android.com.rideshare.utils.Utils;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.*;

/** The logic classes called as the screens call them, through ApiClient, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogicTest {
    /**
     * Fixed start and end points for routes and trips; CATHEDRAL is also the centre of the feed
     * query.
     */
    private static final LatLng CATHEDRAL = new LatLng(10.7798, 106.6990), UNIVERSITY = new LatLng(10.7626, 106.6822);
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced before each test by pointAtStandIn.
     */
    private ApiClient apiClient;

    @Before
    public void pointAtStandIn() throws Exception {
        StandIn.start();
        apiClient = StandIn.apiClient(context);
    }

    @Test
    public void signUpThenTheAccountCheckFindsTheUser() throws Exception {
        // register gives the user the id "fb_" plus the number passed and also stores it locally,
        // which the DatabaseUtils lookup reads back.
        User user = register("2001", "Lan");
        assertEquals("fb_2001", user.getId());
        assertEquals("Lan", DatabaseUtils.fetchUserAsync(context, "fb_2001").toBlocking().single().getFirstName());

        // SocialLoginFragment.decideOnAccountExisted: any reply means the account exists
        GetUsersDetailAPI.Request check = new GetUsersDetailAPI.Request();
        check.userId = check.viewerId = "fb_2001";
        // The user is asked about as its own viewer; getting a single reply, rather than an error,
        // is what the account check treats as the account existing.
        GetUsersDetailAPI.Response detail = new ProfileLogic(apiClient, context).getUserDetail(check).toBlocking().single();
        assertEquals("0901234567", detail.user.getPhone());

        // a stored user registers again silently, under the same id, once in the list
        assertEquals("fb_2001", register("2001", "Lan").getId());
        // Counts how often the id appears in the full user list; the second registration must not
        // have added a duplicate entry.
        int listed = 0;
        for (User u : new GetUsersLogic(apiClient, context).getUsers(new GetUsersAPI.Request()).toBlocking().single().users) {
            if (u.getId().equals("fb_2001")) listed++;
        }
        assertEquals(1, listed);
    }

    @Test
    public void routeAndAddressComeFromTheDirectionsService() {
        RouteResult route = route(CATHEDRAL, UNIVERSITY);
        Leg leg = route.getListRoute().get(0).getListLegs().get(0);
        // Only a range of 2300 to 4000 is checked for the leg distance, so small changes in the
        // returned route still pass.
        assertTrue(leg.getDistance().getValue() > 2300 && leg.getDistance().getValue() < 4000);
        assertTrue(leg.getDuration().getValue() > 0);
        assertTrue(leg.getStartAddress().startsWith("Notre-Dame Cathedral"));
        assertTrue(route.getGoogleResult().contains("\"routes\""));

        // Decoding each step's encoded polyline and appending the points gives the whole path. Its
        // first point must match the start latitude and its last point the end longitude, within
        // 1e-5 degrees.
        List<LatLng> path = new ArrayList<>();
        for (Step step : leg.getListSteps()) path.addAll(Utils.decodePoly(step.getPolyline().getPoints()));
        assertEquals(CATHEDRAL.latitude, path.get(0).latitude, 1e-5);
        assertEquals(UNIVERSITY.longitude, path.get(path.size() - 1).longitude, 1e-5);

        // Reverse geocoding of a point near the market must return the full address text as one
        // string.
        String address = new GeocodeLogic(apiClient, context).getAddress(new LatLng(10.7726, 106.6981)).toBlocking().single();
        assertEquals("Ben Thanh Market, 1 Le Loi, District 1, Ho Chi Minh City", address);
    }

    @Test
    public void placeSearchReadsVenuesAndTheBridgeAsAutoCompleteTaskDoes() throws Exception {
        // FoursquareGeocoder searches for "park" near 10.77, 106.69 with an empty map passed in.
        // Each result is tagged with the source it came from.
        List<Location> venues = new FoursquareGeocoder("park", null, 10.77, 106.69).getFromFoursquare(new HashMap<String, Location>());
        assertEquals("Hoang Van Thu Park", venues.get(0).getName());
        assertEquals("FOURSQUARE", venues.get(0).getSource());

        // The search input is serialised with Gson and sent through the server bridge under the
        // method name "SearchAll". VBDGeocoder then parses the raw JSON reply into locations.
        Vietbando.InputData input = new Vietbando.InputData(true, "le loi", 10.7, 106.6, 1, 10, 10.9, 106.8);
        String json = new ApiLogic(apiClient, context).callServer(new VBDBridgeAPI.Request("SearchAll", new Gson().toJson(input))).toBlocking().single();
        assertEquals("Ben Thanh Market, 1 Le Loi, District 1, Ho Chi Minh City", new VBDGeocoder().getVBDLocations(json).get(0).getAddress());
    }

    @Test
    public void driverAndPassengerArePairedThenRequestedAndAccepted() throws Exception {
        register("3001", "Driver");
        register("3002", "Passenger");
        // goTime is in seconds since the epoch, two hours ahead. The second trip leaves 600 s (ten
        // minutes) later from a start a few metres away, so the two trips can be paired.
        long goTime = System.currentTimeMillis() / 1000 + 7200;
        // The trip held as driver is posted with role 1 and the passenger's with role 2. Posting
        // the second trip already returns the first one as its only paired trip, along with that
        // trip's creator.
        CreateTripAPI.Response driver = post("fb_3001", 1, CATHEDRAL, UNIVERSITY, goTime);
        CreateTripAPI.Response passenger = post("fb_3002", 2, new LatLng(10.7790, 106.6985), new LatLng(10.7630, 106.6826), goTime + 600);
        long driverTrip = trip(driver.yourPlannedTrip).getId(), passengerTrip = trip(passenger.yourPlannedTrip).getId();
        assertEquals(1, passenger.pairedPlannedTripsResult.size());
        assertEquals(driverTrip, trip(passenger.pairedPlannedTripsResult.get(0)).getId());
        assertEquals("fb_3001", passenger.pairedPlannedTripsResult.get(0).getUser().getId());

        // Pairing run from the driver's side must find the passenger's trip in the other
        // direction.
        PrepareGoLogic prepareGo = new PrepareGoLogic(apiClient, context);
        PairingPlannedTripAPI.Request pairing = new PairingPlannedTripAPI.Request();
        pairing.userId = "fb_3001";
        pairing.plannedTripId = driverTrip;
        assertEquals(passengerTrip, trip(prepareGo.findCompatiblePlannedTrip(pairing).toBlocking().single().pairedPlannedTripsResult.get(0)).getId());

        // the home feed around the start lists both
        GetNewFeedAPI.Request feed = new GetNewFeedAPI.Request();
        feed.userId = "fb_3002";
        feed.startId = -1;
        feed.numberOfFeed = 20;
        // The query asks for up to 20 entries within radius 2.0 of CATHEDRAL. Both trips start
        // there, and the passenger's trip, posted later, is expected first.
        feed.radius = 2.0;
        feed.centerLat = CATHEDRAL.latitude;
        feed.centerLng = CATHEDRAL.longitude;
        List<Feed> feeds = new HomeLogic(apiClient, context).getNewFeeds(feed, HomeLogic.STATE_FEED.NEWS).toBlocking().single().feeds;
        assertEquals(passengerTrip, trip(feeds.get(0)).getId());
        assertEquals(driverTrip, trip(feeds.get(1)).getId());

        // TripDetailsNewFragment.checkRequest: the passenger asks to ride along
        RequestMakeTripAPI.Request ask = new RequestMakeTripAPI.Request();
        ask.receiverId = "fb_3001";
        ask.receiverPlannedTripId = driverTrip;
        ask.senderId = "fb_3002";
        ask.senderPlannedTripId = passengerTrip;
        ask.senderRole = 2;
        prepareGo.requestMakeTrip(ask).toBlocking().single();

        // the driver's invitations (InviteAdapter): pending, from the passenger; accept it
        TripRequest request = requestsTo("fb_3001").get(0);
        assertFalse(request.isAccepted());
        assertEquals("fb_3002", request.getFeed().getUser().getId());
        // Status values are compared as numbers: 1 before the reply, then 2 and 3 on the two
        // coming trips after acceptance.
        assertEquals(1, trip(request.getFeed()).getStatus());
        ReplyMakeTripAPI.Request accept = new ReplyMakeTripAPI.Request();
        accept.replierId = "fb_3001";
        accept.requestMakeTripId = request.getRequestId();
        accept.status = ReplyMakeTripAPI.Request.ACCEPT;
        prepareGo.replyMakeTrip(accept).toBlocking().single();
        assertTrue(requestsTo("fb_3001").get(0).isAccepted());

        // both coming trips are now paired, each with the other as partner
        Feed driverComing = comingSoon("fb_3001"), passengerComing = comingSoon("fb_3002");
        assertEquals(2, trip(driverComing).getStatus());
        assertEquals("fb_3002", driverComing.getPartnerDetail().getId());
        assertEquals(3, trip(passengerComing).getStatus());
        assertEquals(driverTrip, ((PlannedTrip) passengerComing.getPartnerTripDetail()).getId());

        // answering twice gets the code the app knows
        assertEquals(MessageCode.messageError(MessageCode.Request_has_accepted, context) + " (messageCode 13)",
                error(prepareGo.replyMakeTrip(accept)).getMessage());
    }

    @Test
    public void aWrongIdReachesOnErrorWithItsMessage() {
        PairingPlannedTripAPI.Request pairing = new PairingPlannedTripAPI.Request();
        pairing.userId = "fb_2001";
        pairing.plannedTripId = 987654;
        // 987654 is an id that no trip in this test was given. The failure message is built the
        // same way, as text then " (messageCode 11)".
        Throwable error = error(new PrepareGoLogic(apiClient, context).findCompatiblePlannedTrip(pairing));
        assertEquals(MessageCode.messageError(MessageCode.Object_is_not_found, context) + " (messageCode 11)", error.getMessage());
    }

    private User register(String facebookId, String firstName) {
        return StandIn.register(context, facebookId, firstName);
    }

    private RouteResult route(LatLng start, LatLng end) {
        // Fetches the directions URL that AC builds for the two points through
        // CreatePlannedTripLogic and blocks for the parsed result.
        return new CreatePlannedTripLogic(apiClient, context).getGoogleResult(AC.routingGoogleUrl(start, end)).toBlocking().single();
    }

    private CreateTripAPI.Response post(String userId, int role, LatLng start, LatLng end, long goTime) {
        return StandIn.post(context, userId, role, start, end, goTime);
    }

    private List<TripRequest> requestsTo(String userId) {
        GetListRequestMakeTripAPI.Request request = new GetListRequestMakeTripAPI.Request();
        request.userId = userId;
        // Returns the full list of make-trip requests addressed to the user, in the server's
        // order.
        return new PrepareGoLogic(apiClient, context).getAllRequest(request).toBlocking().single().requestList;
    }

    private Feed comingSoon(String userId) {
        GetComingSoonTripAPI.Request request = new GetComingSoonTripAPI.Request();
        request.userId = userId;
        // Only the first coming-soon entry is used, so each caller here has exactly one planned
        // trip.
        return new PrepareGoLogic(apiClient, context).getComingSoon(request).toBlocking().single().feeds.get(0);
    }

    private static PlannedTrip trip(Feed feed) {
        // The cast holds because every feed used here describes a planned trip.
        return (PlannedTrip) feed.getTripDetail();
    }

    /**
     * Subscribes with a TestSubscriber and waits for completion or an error. Asserting exactly one
     * error event also fails the test if the Observable completed normally.
     */
    private static Throwable error(Observable<?> observable) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        subscriber.awaitTerminalEvent();
        assertEquals(1, subscriber.getOnErrorEvents().size());
        return subscriber.getOnErrorEvents().get(0);
    }
}
