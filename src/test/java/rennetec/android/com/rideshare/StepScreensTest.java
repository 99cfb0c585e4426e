package rennetec.android.com.rideshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import rennetec.android.com.rideshare.entities.api.CreateCertificateAPI;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.api.GetComingSoonTripAPI;
import rennetec.android.com.rideshare.entities.api.ReplyMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.model.Certificate;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.utils.MessageCode;
import rennetec.android.com.rideshare.view.activity.CreateActivity;
import rennetec.android.com.rideshare.view.activity.EndTripActivity;
import rennetec.android.com.rideshare.view.activity.ParingResultAfterPostPlannedTripActivity;
import rennetec.android.com.rideshare.view.activity.RequestVerificationActivity;
import rennetec.android.com.rideshare.view.fragment.ChooseAngelFragment;
import rennetec.android.com.rideshare.view.fragment.VerifySuccessFragment;
import rennetec.android.com.rideshare.view.fragment.WaitAngleFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens opened over the tabs, by their own rules: posting an instant trip (InstantFragment),
 * whom the rating screen rates (EndTripActivity), and asking an angel (ChooseAngleGroupFragment,
 * ChooseAngelFragment, WaitAngleFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class StepScreensTest {
    /**
     * Used as both ends of the posted trips; AIRPORT is also the place handed back from the place
     * picker.
     */
    private static final LatLng MARKET = new LatLng(10.77253, 106.69798), AIRPORT = new LatLng(10.81845, 106.65187);
    /**
     * The Robolectric application context, used by the StandIn helpers and for building Intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtStandIn() throws Exception {
        // Must run before anything loads an API class; only the first call in the JVM starts the
        // server, and later calls reuse the port kept in a system property.
        StandIn.start();
    }

    @Test
    public void anInstantTripLeavesFromTheCurrentPlaceNowAndShowsWhatItPairedWith() throws Exception {
        // Signing in stores the user key, so the screens built below act as this user; the second
        // user is only registered.
        StandIn.signIn(context, "6201", "Lan");
        StandIn.register(context, "6202", "Minh");
        // The partner's trip has role 1 and leaves in 600 seconds, so the instant trip posted
        // below has something to pair with; its id is checked at the end.
        long driverTrip = trip(StandIn.post(context, "fb_6202", 1, MARKET, AIRPORT, System.currentTimeMillis() / 1000 + 600));
        // The instant trip leaves from the current place, so the start address asserted below
        // comes from this point.
        ApplicationStatic.currentLocation = MARKET;

        Activity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        // Tapping the destination row starts a place picker for a result; the next line takes that
        // request, and the one after hands back the airport in the extras the screen reads.
        create.findViewById(R.id.rl_to).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("choosePlaceLat", AIRPORT.latitude)
                .putExtra("choosePlaceLng", AIRPORT.longitude).putExtra("choosePlaceAddress", "Tan Son Nhat Airport, Truong Son"));
        View go = create.findViewById(R.id.tv_go_now);
        // The go button only appears once the route has been answered, so the test waits before
        // tapping it.
        StandIn.await(() -> go.getVisibility() == View.VISIBLE);
        // Choosing passenger before tapping go is why the posted trip is expected to have role 2.
        create.findViewById(R.id.tv_passenger).performClick();
        go.performClick();

        // The screen finishes only after the post is answered; then the pairing result screen is
        // the next activity started, and the response travels in its extras.
        StandIn.await(() -> create.isFinishing());
        Intent result = shadowOf(create).getNextStartedActivity();
        assertEquals(ParingResultAfterPostPlannedTripActivity.class.getName(), result.getComponent().getClassName());
        CreateTripAPI.Response response = result.getParcelableExtra("response");
        PlannedTrip posted = (PlannedTrip) response.yourPlannedTrip.getTripDetail();
        assertEquals(2, posted.getRole());
        assertEquals("Ben Thanh Market, 1 Le Loi, District 1, Ho Chi Minh City", posted.getStartAddress());
        assertEquals("Tan Son Nhat Airport, Truong Son", posted.getEndAddress());
        assertEquals(1.0, posted.getUnitPrice(), 1e-9);
        // A go time within 60 seconds of now shows the trip leaves now rather than at a chosen
        // time.
        assertTrue(Math.abs(posted.getGoTime() - System.currentTimeMillis() / 1000) < 60);
        // The first paired trip must be the partner's trip posted above.
        assertEquals(driverTrip, trip(response.pairedPlannedTripsResult.get(0)));

        // The screen closed before the post is answered: the answer finds it gone, and the app goes on.
        AppDriver leaving = AppDriver.open(new Intent(context, CreateActivity.class)).tap(R.id.rl_to);
        pick = shadowOf(leaving.activity()).getNextStartedActivityForResult();
        shadowOf(leaving.activity()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("choosePlaceLat", AIRPORT.latitude)
                .putExtra("choosePlaceLng", AIRPORT.longitude).putExtra("choosePlaceAddress", "Tan Son Nhat Airport, Truong Son"));
        leaving.waitUntil("the route", () -> leaving.shown(R.id.tv_go_now));
        leaving.view(R.id.tv_go_now).performClick();
        // Closes the screen while the post tapped just before is still outstanding.
        AppDriver.end();
        leaving.settleWithoutCrash();
    }

    @Test
    public void theRatingScreenRatesThePartnerOfTheGoCardOrTheUserOfTheEndTripPush() throws Exception {
        StandIn.signIn(context, "6211", "Lan");
        StandIn.register(context, "6212", "Minh");
        // Both trips leave in two hours (7200 seconds) on the same route; the partner's has role 2
        // and the signed-in user's role 1.
        long mine = trip(StandIn.post(context, "fb_6211", 1, MARKET, AIRPORT, System.currentTimeMillis() / 1000 + 7200));
        long his = trip(StandIn.post(context, "fb_6212", 2, MARKET, AIRPORT, System.currentTimeMillis() / 1000 + 7200));
        PrepareGoLogic prepareGo = new PrepareGoLogic(StandIn.apiClient(context), context);
        RequestMakeTripAPI.Request ask = new RequestMakeTripAPI.Request();
        ask.senderId = "fb_6212";
        ask.senderPlannedTripId = his;
        ask.receiverId = "fb_6211";
        ask.receiverPlannedTripId = mine;
        ask.senderRole = 2;
        ReplyMakeTripAPI.Request accept = new ReplyMakeTripAPI.Request();
        accept.replierId = "fb_6211";
        // The partner sends the request and the signed-in user accepts it by the request id
        // returned, so the first coming-soon card of the signed-in user is the paired trip.
        accept.requestMakeTripId = prepareGo.requestMakeTrip(ask).toBlocking().single().requestId;
        accept.status = ReplyMakeTripAPI.Request.ACCEPT;
        prepareGo.replyMakeTrip(accept).toBlocking().single();
        GetComingSoonTripAPI.Request coming = new GetComingSoonTripAPI.Request();
        coming.userId = "fb_6211";
        Feed goCard = prepareGo.getComingSoon(coming).toBlocking().single().feeds.get(0);

        // Given a go card, the screen rates the partner on it, not the signed-in user.
        assertEquals("Minh Tran", ratedName(new Intent(context, EndTripActivity.class).putExtra("feed", goCard)));
        // Given a user id and a trip id, as the end-trip push carries, the screen rates that user;
        // here that is the signed-in user.
        assertEquals("Lan Tran", ratedName(new Intent(context, EndTripActivity.class).putExtra("userId", "fb_6211").putExtra("tripId", 5L)));
    }

    @Test
    public void anAngelNearbyIsAskedAndAMissingDocumentIsTold() throws Exception {
        StandIn.signIn(context, "6221", "Lan");
        ApplicationStatic.currentLocation = new LatLng(10.7770, 106.7000);
        RequestVerificationActivity activity = Robolectric.buildActivity(RequestVerificationActivity.class).setup().get();
        ListView groups = (ListView) activity.findViewById(R.id.lv_list);
        StandIn.await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
        assertEquals("District 1 angels", groups.getAdapter().getItem(0));
        // Clicks the first row by position; no row view is needed for the list's item click.
        groups.performItemClick(null, 0, 0);

        StandIn.await(() -> current(activity) instanceof ChooseAngelFragment && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 1);
        View angel = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Minh Le", ((TextView) angel.findViewById(R.id.tv_name)).getText().toString());
        angel.findViewById(R.id.request_angel).performClick();
        // The progress bar going away marks that the request has been answered.
        StandIn.await(() -> current(activity) instanceof WaitAngleFragment && activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // The user has no document yet, so the screen shows the app's text for message code 7 with
        // the code appended.
        assertEquals(MessageCode.messageError(7, context) + " (messageCode 7)", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());

        CreateCertificateAPI.Request document = new CreateCertificateAPI.Request();
        document.userId = "fb_6221";
        document.certificate = new Certificate();
        document.certificate.setIdNumber("079123456789");
        document.certificate.setImageLinks(Arrays.asList("/images/1.jpg", "/images/2.jpg"));
        // Posts an identity document for the user straight to the server, so the next request to
        // the same angel succeeds.
        StandIn.apiClient(context).postAsync(CreateCertificateAPI.URL, document, CreateCertificateAPI.Response.class).toBlocking().single();
        // Back leaves the waiting step and returns to the angel list.
        activity.onBackPressed();
        StandIn.await(() -> current(activity) instanceof ChooseAngelFragment && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 1);
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.request_angel).performClick();
        StandIn.await(() -> current(activity) instanceof VerifySuccessFragment);
        activity.onBackPressed();
        // Back from the success step must skip the waiting step, so it was not kept on the back
        // stack.
        assertTrue("the waiting step left the stack", current(activity) instanceof ChooseAngelFragment);
    }

    /**
     * Builds the rating screen from the given intent and waits until the name has been filled in
     * from the server, then returns it.
     */
    private String ratedName(Intent intent) throws Exception {
        Activity rating = Robolectric.buildActivity(EndTripActivity.class, intent).setup().get();
        TextView name = (TextView) rating.findViewById(R.id.name);
        StandIn.await(() -> name.getText().length() > 0);
        return name.getText().toString();
    }

    /**
     * The steps of the verification screen are placed in the content view, so the fragment there
     * is the step shown.
     */
    private static Fragment current(RequestVerificationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The posted trip's id; the trip detail in a create response is a PlannedTrip.
     */
    private static long trip(CreateTripAPI.Response response) {
        return trip(response.yourPlannedTrip);
    }

    /**
     * Assumes the feed item holds a PlannedTrip, as every feed used here does.
     */
    private static long trip(Feed feed) {
        return ((PlannedTrip) feed.getTripDetail()).getId();
    }
}
