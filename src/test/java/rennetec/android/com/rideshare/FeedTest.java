/*
 * Runs the home feed and the screens around it under Robolectric, with several accounts signed up
 * in turn on the one emulated device. Each account comes from signUp, which walks the sign-in
 * screens; trips, ride requests and acceptances are then made without screens by calling the logic
 * classes against StandIn.apiClient, and the account signed up last looks at the result. locate
 * gives LocationService a location, refresh pulls the feed down and waits, and card, trip, options
 * and dialog read the rows and the dialogs they open. AppDriver.end() and the animation switch are
 * reset after every test.
 */
package rennetec.android.com.rideshare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.api.ReplyMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.gcm.RegistrationIntentService;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.logic.NotificationLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.service.LocationService;
import rennetec.android.com.rideshare.view.activity.AppIndexingActivity;
import rennetec.android.com.rideshare.view.activity.CreateActivity;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.ProfileNewActivity;
import rennetec.android.com.rideshare.view.activity.RepeatActivity;
import rennetec.android.com.rideshare.view.activity.SearchResultActivity;
import rennetec.android.com.rideshare.view.activity.SocialLoginActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;
import rennetec.android.com.rideshare.view.activity.TripDetailsNewActivity;
import rennetec.android.com.rideshare.view.dialog_fragment.DeleteDialogFragment;
import rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment;
import rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment;
import rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment;
import rennetec.android.com.rideshare.view.fragment.NotificationWrapperFragment;
import rennetec.android.com.rideshare.view.fragment.PrepareGoFragment;
import rennetec.android.com.rideshare.view.fragment.ProfileNewFragment;
import rennetec.android.com.rideshare.view.fragment.TooltipFragment;
import rennetec.android.com.rideshare.viewholder.PlannedTripBaseViewHolder;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithPartnerViewHolder;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithShareViewHolder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed jobs from the app's start, two accounts on two phones: one posts trips (setup through the
 * logic classes as the create and request screens call them), the other sees them. The tab bar,
 * the home feed and its cards, the trip options, sharing a card, deep links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedTest {
    /**
     * Fixed points used both as trip ends and as device locations; NOBODY is a point where no test
     * posts a trip, so a feed there is empty.
     */
    private static final LatLng DAM_SEN = new LatLng(10.767, 106.6378), UNIVERSITY = new LatLng(10.7626, 106.6822),
            BEN_THANH = new LatLng(10.77253, 106.69798), AIRPORT = new LatLng(10.81845, 106.65187),
            PARK = new LatLng(10.80121, 106.66431), NOBODY = new LatLng(10.70, 106.75);
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Seconds since the epoch, the unit the trips' times use; each go time is set as an offset
     * from this, always in the future.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void realViewAnimations() {
        ShadowView.setUseRealViewAnimations(true);   // the pull-to-refresh spinner ends as on a device
    }

    @After
    public void end() {
        AppDriver.end();
        // The switch is static, so it is turned back off for the tests that run after this class.
        ShadowView.setUseRealViewAnimations(false);
    }

    // ------------------------------------------------------------------ tab bar

    @Test
    public void tabBarSwitchesPagesCountsPendingRequestsOpensCreateAndKeepsItsTab() throws Exception {
        // The first account only sends requests; the second, signed up last, is the one the driver
        // shows.
        signUp("8201", "Binh", "Vo");
        AppDriver app = signUp("8202", "An", "Le");
        // Two driver trips (role 1) of the second account, two hours and two and a half hours
        // ahead.
        PlannedTrip first = post("fb_8202", 1, AIRPORT, PARK, now + 7200), second = post("fb_8202", 1, AIRPORT, PARK, now + 9000);
        // The count badge sits in the custom view of tab 3; with nothing pending it is GONE.
        TextView badge = ((TabLayout) app.view(R.id.tabLayout)).getTabAt(3).getCustomView().findViewById(R.id.tv_count);
        assertEquals(View.GONE, badge.getVisibility());

        // Binh asks for both rides; An accepts the first: one request left to answer
        Robolectric.buildIntentService(RegistrationIntentService.class).create().handleIntent();
        // The registration service run just above gives this phone its push token, which pushes()
        // later uses to ask the server for this phone's pushes.
        ask("fb_8201", "fb_8202", first.getId());
        accept("fb_8202");
        ask("fb_8201", "fb_8202", second.getId());
        // Each push is handed to NotificationLogic as its JSON text, as if it had reached the
        // device; the badge is checked only after all of them are handled.
        for (JsonElement push : pushes()) new NotificationLogic(context).sendNotification(push.toString());
        // Two asks and one acceptance leave one request to answer, so the badge must read 1.
        app.waitUntil("the badge", () -> badge.isShown() && "1".equals(badge.getText().toString()));
        app.dump("8-tab-bar-badge");

        ViewPager pager = app.view(R.id.pager);
        // The expected fragment class for each tab position; ProfileNewFragment sits at both 2 and
        // 4.
        Class<?>[] pages = {HomeNoMapFragment.class, CustomPlaceFragment.class, ProfileNewFragment.class,
                NotificationWrapperFragment.class, ProfileNewFragment.class};
        // Goes from the last tab down to 0, so each tap selects a tab other than the one shown
        // before it.
        for (int i = pages.length - 1; i >= 0; i--) {
            tab(app, i);
            assertEquals(i, pager.getCurrentItem());
            // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives each
            // page it adds, so this finds the fragment for tab i.
            assertTrue(pages[i].isInstance(((FragmentActivity) app.activity()).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i)));
        }
        tab(app, 1);
        // After the activity is recreated, the pager and the tab strip must both still be at tab
        // 1.
        app.recreate();
        assertEquals(1, ((ViewPager) app.view(R.id.pager)).getCurrentItem());
        assertTrue(((TabLayout) app.view(R.id.tabLayout)).getTabAt(1).isSelected());

        // The create button must open CreateActivity.
        app.tap(R.id.btn_create).opened(CreateActivity.class);
    }

    // ------------------------------------------------------------------ home feed

    @Test
    public void anotherUsersTripsAroundMeFillTheFeedPageByPageAndACardOpensItsSummary() throws Exception {
        signUp("8101", "Lan", "Tran");
        List<PlannedTrip> posted = new ArrayList<>();
        // 21 trips of the first account, 600 s apart from an hour ahead; the role is i % 2 + 1, so
        // even i is a driver trip (1) and odd i a passenger trip (2). That is one more than the
        // first page shows.
        for (int i = 0; i < 21; i++) posted.add(post("fb_8101", i % 2 + 1, DAM_SEN, UNIVERSITY, now + 3600 + i * 600));
        AppDriver app = signUp("8102", "Huy", "Pham");
        // First the device is placed where no trip was posted, which must give an empty list and
        // the no_trips_around message.
        locate(NOBODY);
        RecyclerView feed = refresh(app);
        assertEquals(0, feed.getAdapter().getItemCount());
        assertTrue(app.texts().contains(context.getString(R.string.no_trips_around)));

        locate(DAM_SEN);
        refresh(app);
        app.dump("8-home-feed");
        // Only 20 of the 21 trips arrive with the first page.
        assertEquals(20, feed.getAdapter().getItemCount());
        PlannedTripBaseViewHolder card = card(feed, 0);   // the newest: a driver's
        // i = 20 has the latest go time, now + 3600 + 20 * 600 = now + 15600, and role 20 % 2 + 1
        // = 1.
        PlannedTrip newest = posted.get(20);
        assertEquals("Lan Tran", card.tvName.getText().toString());
        assertEquals(context.getString(R.string.user_want_ride), card.tvStatusTime.getText().toString());
        // post sets unit price 5, which a driver's card shows as 5000 đ/km.
        assertEquals("5000 đ/km", card.tvMoney.getText().toString());
        // Go times are in seconds, hence the * 1000 for the formatter, which uses the default time
        // zone as the card is expected to.
        assertEquals(new java.text.SimpleDateFormat("HH:mm dd/MM").format(newest.getGoTime() * 1000), card.tvTime.getText().toString());
        // The street lines are the start and end addresses of the leg that post read from the
        // route lookup.
        assertEquals("Dam Sen Park", card.tvFromStreet.getText().toString());
        assertEquals("University of Science", card.tvToStreet.getText().toString());
        card = card(feed, 1);                             // a passenger's: the distance
        assertEquals(context.getString(R.string.user_want_go), card.tvStatusTime.getText().toString());
        // A passenger's card shows a distance with one decimal instead of a price; either
        // separator is accepted, since the one used depends on the locale.
        assertTrue(card.tvMoney.getText().toString().matches("\\d+[.,]\\d km"));

        // An upward drag of 4000 px scrolls to the bottom, which is what brings in the next page.
        drag(feed, -4000);
        app.waitUntil("the next page", () -> feed.getAdapter().getItemCount() > 20);
        app.dump("8-home-feed-next-page");
        // Position 20 holds the 21st trip, posted.get(0), the one with the earliest go time.
        card(feed, 20).itemView.performClick();
        Intent summary = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(DetailsSumActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(posted.get(0).getId(), ((PlannedTrip) summary.getParcelableExtra("plannedTrip")).getId());
        // receiverIds holds the owner of the tapped trip, and fromSource marks a summary opened
        // from a feed card.
        assertEquals("[fb_8101]", summary.getStringArrayListExtra("receiverIds").toString());
        assertEquals("from_source_trip", summary.getStringExtra("fromSource"));
    }

    // ------------------------------------------------------------------ trip options

    @Test
    public void longPressOffersDeleteAndRepeatOnlyOnMyTrips() throws Exception {
        signUp("8301", "Khoa", "Do");
        // The first account's passenger trip, at now + 5000.
        PlannedTrip theirs = post("fb_8301", 2, BEN_THANH, UNIVERSITY, now + 5000);
        AppDriver app = signUp("8302", "Mai", "Ho");
        // Two driver trips of the account shown, at now + 6000 and now + 7000; gone is deleted
        // below and kept is repeated.
        PlannedTrip kept = post("fb_8302", 1, BEN_THANH, UNIVERSITY, now + 6000), gone = post("fb_8302", 1, BEN_THANH, UNIVERSITY, now + 7000);
        TabBarActivity tabs = (TabBarActivity) app.activity();
        locate(BEN_THANH);
        RecyclerView feed = refresh(app);
        int shown = feed.getAdapter().getItemCount();
        // Latest go time first: gone (7000), kept (6000), theirs (5000), so theirs is at position
        // 2.
        assertEquals(gone.getId(), trip(feed, 0).getId());
        assertEquals(theirs.getId(), trip(feed, 2).getId());

        // another's trip: view it, see its owner; no delete, no repeat
        View options = options(app, feed, 2);
        assertEquals(View.GONE, options.findViewById(R.id.rl_delete).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.rl_repeat).getVisibility());
        // Viewing the owner starts ProfileNewActivity with that owner's id.
        options.findViewById(R.id.rl_view_profile).performClick();
        Intent profile = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ProfileNewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("fb_8301", profile.getStringExtra("userId"));
        // A fresh long press for the second option, since the first tap started another activity.
        options(app, feed, 2).findViewById(R.id.rl_view_trip).performClick();
        Intent view = shadowOf(tabs).getNextStartedActivity();
        assertEquals(DetailsSumActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("[fb_8301]", view.getStringArrayListExtra("receiverIds").toString());

        // mine: view trip opens its details; delete takes it off the server and the feed
        options(app, feed, 0).findViewById(R.id.rl_view_trip).performClick();
        // For the phone's own trip, view trip opens TripDetailsNewActivity rather than the summary
        // that another's trip opens.
        assertEquals(TripDetailsNewActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        options(app, feed, 0).findViewById(R.id.rl_delete).performClick();
        // Confirms in the delete dialog; the wait below covers the server's answer, after which
        // the row goes.
        dialog(app, DeleteDialogFragment.class).findViewById(R.id.tv_ok).performClick();
        app.waitUntil("the row removed", () -> feed.getAdapter().getItemCount() == shown - 1);
        assertEquals(kept.getId(), trip(feed, 0).getId());
        // A fresh pull keeps the count one lower, so the trip is gone on the server and not only
        // from the list.
        refresh(app);
        assertEquals(shown - 1, feed.getAdapter().getItemCount());

        // repeat: the day after is ticked; tick three days after too, post
        options(app, feed, 0).findViewById(R.id.rl_repeat).performClick();
        app.opened(RepeatActivity.class);
        RecyclerView days = app.view(R.id.recycler_view);
        // Position 3 in the day list is ticked as well as the day after, which comes ticked.
        days.findViewHolderForAdapterPosition(3).itemView.performClick();
        app.settle().dump("8-repeat");
        // Posting finishes the repeat screen, and the wait ends once it is finishing.
        app.tap(R.id.tv_go_now).waitUntil("the repeat posted", () -> app.activity().isFinishing());
        // The feed is taken from tabs, the tab bar kept from the start, rather than from
        // app.activity(), which was last the repeat screen.
        refresh(tabs, app);
        // shown - 1 after the delete, plus two repeats, gives shown + 1.
        assertEquals(shown + 1, feed.getAdapter().getItemCount());
        // 86400 seconds to a day: the repeats are kept's go time plus three days and plus one day,
        // latest first.
        assertEquals(kept.getGoTime() + 3 * 86400, trip(feed, 0).getGoTime());
        assertEquals(kept.getGoTime() + 86400, trip(feed, 1).getGoTime());
    }

    @Test
    public void aTripDeletedFromTheComingTripsLeavesThatListAndNotTheFeed() throws Exception {
        AppDriver app = signUp("8401", "Nga", "Bui");
        // Two passenger trips of the account shown; sooner is posted second but goes at now +
        // 4000, before later at now + 9000.
        PlannedTrip later = post("fb_8401", 2, DAM_SEN, BEN_THANH, now + 9000), sooner = post("fb_8401", 2, DAM_SEN, BEN_THANH, now + 4000);
        locate(DAM_SEN);
        RecyclerView feed = refresh(app);
        int shown = feed.getAdapter().getItemCount();
        // Tab 3 and then prepare go show PrepareGoFragment with this phone's coming trips.
        tab(app, 3);
        app.tap(R.id.tv_prepare_go);
        RecyclerView coming = page(app, PrepareGoFragment.class).getView().findViewById(R.id.recycler_view_prepare_go);
        app.waitUntil("the coming trips", () -> coming.getAdapter().getItemCount() == 2);
        // The coming list runs soonest first, the reverse of the feed's order in the tests above.
        assertEquals(sooner.getId(), trip(coming, 0).getId());

        options(app, coming, 0).findViewById(R.id.rl_delete).performClick();
        dialog(app, DeleteDialogFragment.class).findViewById(R.id.tv_ok).performClick();
        app.waitUntil("the row removed", () -> coming.getAdapter().getItemCount() == 1);
        assertEquals(later.getId(), trip(coming, 0).getId());
        // The feed is not refreshed here and keeps its count: deleting from the coming list leaves
        // it alone.
        assertEquals(shown, feed.getAdapter().getItemCount());

        // OK, then Cancel before the answer: the answer finds the dialog closed, and the app goes on
        options(app, coming, 0).findViewById(R.id.rl_delete).performClick();
        // The dialog's view is kept so both of its buttons are tapped on it, OK first and then
        // Cancel while the delete is still under way.
        View closed = dialog(app, DeleteDialogFragment.class);
        closed.findViewById(R.id.tv_ok).performClick();
        closed.findViewById(R.id.tv_cancel).performClick();
        // Runs the queued main-thread work, so the delete's answer is handled with the dialog
        // already gone; settleWithoutCrash then checks that the app carried on.
        shadowOf(Looper.getMainLooper()).idle();
        app.settleWithoutCrash();
    }

    // ------------------------------------------------------------------ paired and open cards

    @Test
    public void aPairedCardOpensTheSummaryForItsTwoUsersAndTheDetailsForAnyoneElse() throws Exception {
        signUp("8501", "Tam", "Ngo");
        // The first account's passenger trip; the second account's driver trip below has the same
        // route and go time.
        PlannedTrip passenger = post("fb_8501", 2, UNIVERSITY, DAM_SEN, now + 20000);
        AppDriver app = signUp("8502", "Phuc", "Ly");
        PlannedTrip driver = post("fb_8502", 1, UNIVERSITY, DAM_SEN, now + 20000);
        // The ask carries the sender's own trip, so accepting it pairs the two trips.
        ask("fb_8501", "fb_8502", driver.getId(), passenger.getId());
        accept("fb_8502");

        locate(UNIVERSITY);
        RecyclerView feed = refresh(app);
        app.dump("8-paired-cards");
        // Position 0 is the driver trip of the account shown; its card names the partner and shows
        // the paired label where a price would be.
        PlannedTripWithPartnerViewHolder mine = (PlannedTripWithPartnerViewHolder) card(feed, 0);
        assertEquals(driver.getId(), trip(feed, 0).getId());
        assertEquals("Tam Ngo", mine.tvNamePartner.getText().toString());
        assertEquals(context.getString(R.string.paired), mine.tvMoney.getText().toString());
        mine.itemView.performClick();                     // my paired trip: its summary, nobody to notify
        Intent summary = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(DetailsSumActivity.class.getName(), summary.getComponent().getClassName());
        // partnerUser carries the other side of the pair.
        assertEquals("fb_8501", ((rennetec.android.com.rideshare.accountkit.User) summary.getParcelableExtra("partnerUser")).getId());
        assertNull(summary.getStringArrayListExtra("receiverIds"));
        card(feed, 1).itemView.performClick();            // the passenger's, where I am the partner
        summary = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(passenger.getId(), ((PlannedTrip) summary.getParcelableExtra("plannedTrip")).getId());
        // For the partner's trip, the summary gets that trip and names its owner as the one to
        // notify.
        assertEquals("[fb_8501]", summary.getStringArrayListExtra("receiverIds").toString());

        // A third account on a new phone; no locate call comes before this refresh, so the feed
        // uses the location given earlier in the test.
        app = signUp("8503", "Quan", "Ta");
        feed = refresh(app);
        // For a user in neither trip, a paired card opens the trip's details.
        card(feed, 0).itemView.performClick();            // someone else's pair: the trip's details
        assertEquals(TripDetailsNewActivity.class.getName(), shadowOf(app.activity()).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ sharing

    @Test
    public void sharingMyCardUploadsItsPictureAndHandsTheLinkToFacebook() throws Exception {
        AppDriver app = signUp("8601", "Vy", "Dang");
        // One driver trip of the account shown, so its card is the one with a share button.
        post("fb_8601", 1, PARK, BEN_THANH, now + 3000);
        locate(PARK);
        RecyclerView feed = refresh(app);
        PlannedTripWithShareViewHolder card = (PlannedTripWithShareViewHolder) card(feed, 0);
        // Clears the log so that the message read below is this share's.
        ShadowLog.clear();
        card.imgShare.performClick();
        // The share is seen through what is logged under the ShareDialog tag; the wait covers the
        // picture upload that comes first.
        app.waitUntil("the share", () -> !ShadowLog.getLogsForTag("ShareDialog").isEmpty());
        String shared = ShadowLog.getLogsForTag("ShareDialog").get(0).msg;
        // The message names the sharing activity, the link and a title, then a text built from the
        // Driver_invite string with the trip's start place.
        assertTrue(shared, shared.startsWith("shared from TabBarActivity: link http://deeplink.example/tripshare \"TripShare\" \""
                + context.getString(R.string.Driver_invite, "Ben Thanh Market")));
        // The picture URL is the rest of the message after the last " picture "; 9 is the length
        // of that marker with its two spaces.
        String picture = shared.substring(shared.lastIndexOf(" picture ") + 9);
        assertTrue(picture, picture.startsWith(AC.MAIN_SERVER + "images/"));
        // The picture is downloaded and decoded; a size equal to the card's item view shows it is
        // a render of that card.
        byte[] image = read(picture);
        Bitmap uploaded = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(card.itemView.getWidth(), uploaded.getWidth());
        assertEquals(card.itemView.getHeight(), uploaded.getHeight());
    }

    // ------------------------------------------------------------------ deep links

    @Test
    public void deepLinksOpenSignInOrTheTabBarAndTheSearchTheyName() throws Exception {
        // With no stored user key, the first link below must stop at the sign-in screen.
        AP.saveData(context, "string_user_key", null);
        // The type is added per link. latlng gives the end point, while startAddress carries a
        // name with the start's latitude and longitude after it; the parameters are joined with
        // the literal &amp;.
        String base = "rideshare://go?latlng=10.76260,106.68220&amp;startAddress=Ben%20Thanh%2C10.77253%2C106.69798"
                + "&amp;endAddress=Nguyen%20Van%20Cu&amp;title=Science%20Fair&amp;id=7&amp;type=";
        AppDriver.open(link(base + 1)).opened(SocialLoginActivity.class);

        signUp("8701", "Hoa", "Mac");
        // Signed in, the same type 1 link opens the tab bar, which then starts a search; the wait
        // gives the search time to start.
        AppDriver app = AppDriver.open(link(base + 1));
        app.opened(TabBarActivity.class);
        app.waitUntil("the search", () -> shadowOf(app.activity()).peekNextStartedActivity() != null);
        Intent search = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Ben Thanh Market, 1 Le Loi, District 1, Ho Chi Minh City", search.getStringExtra("startAddress"));
        // The start latitude comes from startAddress, the end longitude from latlng.
        assertEquals(10.77253, search.getDoubleExtra("startLat", 0), 1e-9);
        assertEquals("Nguyen Van Cu", search.getStringExtra("endAddress"));
        assertEquals(106.6822, search.getDoubleExtra("endLng", 0), 1e-9);

        AppDriver event = AppDriver.open(link(base + 2));
        event.opened(TabBarActivity.class);
        search = shadowOf(event.activity()).getNextStartedActivity();
        // For an event link (type 2) the end address is the title and the end address joined, and
        // the end point is still latlng.
        assertEquals("Science Fair, Nguyen Van Cu", search.getStringExtra("endAddress"));
        assertEquals(10.7626, search.getDoubleExtra("endLat", 0), 1e-9);

        AppDriver ad = AppDriver.open(link("rideshare://ad?type=3"));
        ad.opened(TabBarActivity.class);
        // An ad link (type 3) opens the tab bar and starts no search.
        assertNull(shadowOf(ad.activity()).getNextStartedActivity());

        AppDriver unknown = AppDriver.open(link(base + 5));
        // An unknown type (5) finishes the link activity without starting anything.
        assertTrue(unknown.activity().isFinishing());
        assertNull(shadowOf(unknown.activity()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ the tip after the first trip

    @Test
    public void theRepeatTipShowsWhenTheTabBarOpensAfterTheFirstTripThenNotAgain() throws Exception {
        AppDriver app = signUp("8801", "Linh", "Cao");
        AP.saveData(context, "KEY_CREATE_FIRST_TRIP", true);   // as TimeFragment saves once a trip is posted
        // Restarting with the flag set, the tab bar opens with the dark screen and the
        // TooltipFragment over it.
        app = AppDriver.start().enterServer();
        app.opened(TabBarActivity.class);
        assertTrue(app.shown(R.id.darkScreen));
        assertTrue(page(app, TooltipFragment.class).isAdded());
        app.dump("8-repeat-tip");
        // Tapping the dark screen hides it.
        app.tap(R.id.darkScreen);
        assertFalse(app.shown(R.id.darkScreen));

        // A second start in the same test shows no tip.
        app = AppDriver.start().enterServer();
        app.opened(TabBarActivity.class);
        assertFalse(app.shown(R.id.darkScreen));
    }

    // ------------------------------------------------------------------ helpers

    /** A phone of this account's own: nobody stored, sign-in through the screens (and the tutorial for a new account). */
    private static AppDriver signUp(String id, String first, String last) throws Exception {
        // Clearing the stored user key makes the start go through sign-in, so each call signs in
        // the account it is given.
        AP.saveData(RuntimeEnvironment.getApplication(), "string_user_key", null);
        // The email is built from the lowercased first name; the birthday is the same for every
        // account.
        AppDriver.signInAs(id, first, last, first.toLowerCase() + "@example.com", "1991-02-03");
        AppDriver app = AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK);
        // Only a new account gets the tutorial pager, which is walked with a fixed bio, school and
        // phone.
        if (app.shown(R.id.rl_pager)) app.walkTutorial("Hi, I am " + first, "University of Science", "0901234567");
        app.opened(TabBarActivity.class);
        return app;
    }

    /** Posts a trip as TimeFragment does once its route is known. */
    private PlannedTrip post(String userId, int role, LatLng start, LatLng end, long goTime) {
        // The route between the two points comes first; toBlocking().single() waits for its one
        // result.
        RouteResult route = new CreatePlannedTripLogic(StandIn.apiClient(context), context)
                .getGoogleResult(AC.routingGoogleUrl(start, end)).toBlocking().single();
        // Only the first leg of the first route is read, for the addresses and the duration.
        Leg leg = route.getListRoute().get(0).getListLegs().get(0);
        CreateTripAPI.Request request = new CreateTripAPI.Request();
        PlannedTrip trip = request.plannedTrip = new PlannedTrip();
        trip.setStartAddress(leg.getStartAddress());
        trip.setEndAddress(leg.getEndAddress());
        // Every trip gets the same created time, now, so only the go time sets them apart.
        trip.setCreatedTime(now);
        trip.setCreatorId(userId);
        trip.setGoogleRoutingResult(route.getGoogleResult());
        // Unit price 5, which a driver card shows as 5000 đ/km.
        trip.setUnitPrice(5);
        trip.setDuration(leg.getDuration().getValue());
        // Role 1 shows on feed cards as a driver's trip and 2 as a passenger's.
        trip.setRole(role);
        trip.setNote("");
        trip.setGoTime(goTime);
        // Sent as a single future trip; the answer carries the stored trip with its id, which the
        // tests compare against.
        return (PlannedTrip) new CreateTripLogic(StandIn.apiClient(context), context)
                .create(CreateTripLogic.URL_SINGLE_FUTURE_TRIP, request).toBlocking().single().yourPlannedTrip.getTripDetail();
    }

    /** A request to ride along, as TripDetailsNewFragment sends it (with the sender's own trip, if any). */
    private void ask(String senderId, String receiverId, long receiverTrip, long... senderTrip) {
        RequestMakeTripAPI.Request ask = new RequestMakeTripAPI.Request();
        ask.senderId = senderId;
        ask.receiverId = receiverId;
        ask.receiverPlannedTripId = receiverTrip;
        // With no sender trip, -1 goes in its place.
        ask.senderPlannedTripId = senderTrip.length > 0 ? senderTrip[0] : -1;
        // The sender always asks as role 2.
        ask.senderRole = 2;
        new PrepareGoLogic(StandIn.apiClient(context), context).requestMakeTrip(ask).toBlocking().single();
    }

    /** The user accepts the first request to him, as InviteComeFragment's accept does. */
    private void accept(String userId) {
        GetListRequestMakeTripAPI.Request list = new GetListRequestMakeTripAPI.Request();
        list.userId = userId;
        PrepareGoLogic logic = new PrepareGoLogic(StandIn.apiClient(context), context);
        ReplyMakeTripAPI.Request accept = new ReplyMakeTripAPI.Request();
        accept.replierId = userId;
        // Takes the first request in the list the server returns; with none, this throws.
        accept.requestMakeTripId = logic.getAllRequest(list).toBlocking().single().requestList.get(0).getRequestId();
        accept.status = ReplyMakeTripAPI.Request.ACCEPT;
        logic.replyMakeTrip(accept).toBlocking().single();
    }

    /** The pushes the server keeps for this phone's token (the one RegistrationIntentService sent). */
    private Iterable<JsonElement> pushes() throws Exception {
        // The same token the registration service sent, asked for with the app's sender id and the
        // GCM scope.
        String token = InstanceID.getInstance(context).getToken(context.getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
        // The token is URL-encoded as a query value, and the server's port is read from the
        // standin.port system property.
        String url = "http://127.0.0.1:" + System.getProperty("standin.port") + "/standin/push?regId=" + URLEncoder.encode(token, "UTF-8");
        // The answer must be a JSON array; anything else throws here.
        return new JsonParser().parse(new String(read(url), "UTF-8")).getAsJsonArray();
    }

    private static byte[] read(String url) throws Exception {
        // NO_PROXY keeps any system proxy out of these requests, and the stream is closed when the
        // block ends.
        try (InputStream in = new URL(url).openConnection(java.net.Proxy.NO_PROXY).getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** A VIEW intent for a link, resolved as the system resolves it. */
    private Intent link(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The package manager picks the activity from the manifest's intent filters, as for a
        // tapped link; with no match resolveActivity gives null and this throws.
        intent.setComponent(new android.content.ComponentName(context,
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name));
        // Every link here must go to AppIndexingActivity.
        assertEquals(AppIndexingActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The device gets a location fix; LocationService, started as BaseActivity starts it, takes it. */
    private void locate(LatLng at) {
        // The location permission is granted first, so the app's location requests are allowed.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at.latitude);
        fix.setLongitude(at.longitude);
        // The current wall-clock and elapsed times make the simulated location a fresh one.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Creating LocationService lets it take the simulated location; it is destroyed right
        // away, so no service stays running between calls.
        Robolectric.buildService(LocationService.class).create().destroy();
    }

    /** Pulls the home feed down to refresh it and waits for the answer. */
    private static RecyclerView refresh(AppDriver app) {
        return refresh((Activity) app.activity(), app);
    }

    private static RecyclerView refresh(Activity tabs, AppDriver app) {
        View home = page(tabs, HomeNoMapFragment.class).getView();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh_layout);
        // A 600 px drag down starts the pull-to-refresh.
        drag(swipe, 600);
        // Done once the spinner has stopped and the progress bar is hidden; the frames after it
        // let the spinner's closing animation end.
        app.waitUntil("the feed", () -> !swipe.isRefreshing() && !home.findViewById(R.id.progress_bar).isShown());
        frames(swipe);
        return home.findViewById(R.id.recycler_view);
    }

    /** A finger dragged down (dy > 0) or up over a view, then frames drawn as the device draws them. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // A downward drag starts a fifth of the way down the view, an upward one four fifths down.
        float x = view.getWidth() / 2f, y = dy > 0 ? view.getHeight() * 0.2f : view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, about one per frame at 60 frames a second; for dy = 600 each move
        // goes 60 px further, ending 600 px below the start.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The finger lifts at 300 ms where the last move ended.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        frames(view);
    }

    /** Frames drawn over a second, each at its time as ViewRootImpl draws them: view animations run to their end. */
    private static void frames(View view) {
        View root = view.getRootView();
        // View animations take their time from mDrawingTime in the view's AttachInfo, so it is set
        // to the clock before each draw; the view must be attached, or getField gives null.
        Object attachInfo = ReflectionHelpers.getField(view, "mAttachInfo");
        for (int i = 0; i < 4; i++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            // The whole window is drawn into a bitmap of its own size, which is the draw pass that
            // animations advance in.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            // Four draws with 300 ms of looper time after each, 1.2 seconds in all.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static void tab(AppDriver app, int index) {
        ((android.view.ViewGroup) ((TabLayout) app.view(R.id.tabLayout)).getChildAt(0)).getChildAt(index).performClick();
        app.settle();
    }

    private static <T extends Fragment> T page(AppDriver app, Class<T> type) {
        return page(app.activity(), type);
    }

    /** The fragment of this type in the activity, at any depth. */
    private static <T extends Fragment> T page(Activity activity, Class<T> type) {
        T found = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
        if (found == null) throw new AssertionError("No " + type.getSimpleName());
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // A null list counts as empty.
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Searches depth first, and only in the children of added fragments; the first match
            // in list order wins.
            T inner = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static PlannedTripBaseViewHolder card(RecyclerView list, int position) {
        // Scrolls the row into view and lets layout run, since only a laid-out row has a holder;
        // this can still give null.
        list.scrollToPosition(position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return (PlannedTripBaseViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static PlannedTrip trip(RecyclerView list, int position) {
        // Reads the adapter's data rather than the view, so the row need not be on screen.
        return ((rennetec.android.com.rideshare.adapter.SumPlannedTripAdapter) list.getAdapter()).getAdapterDatas().get(position).mainPlannedTrip;
    }

    /** Long-presses a card; gives the options dialog's view. */
    private static View options(AppDriver app, RecyclerView list, int position) {
        // A long press on the card opens the trip options dialog.
        card(list, position).itemView.performLongClick();
        return dialog(app, PlannedTripOptionDialogFragment.class);
    }

    private static View dialog(AppDriver app, Class<? extends DialogFragment> type) {
        // Settles first so that the dialog fragment is added and showing before it is looked up.
        app.settle();
        DialogFragment dialog = page(app, type);
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }
}
