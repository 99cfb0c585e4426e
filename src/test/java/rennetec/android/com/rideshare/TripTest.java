/*
 * Runs the app from sign-in to check places and events, the place picker, trip creation and trip
 * search, with each user signed in fresh and placed by a GPS fix. at() creates one LocationService
 * per test on first use and feeds it fixes, moving the clock past a minute before each one; end()
 * destroys that service. Results are checked on screen and against the trips the server lists for
 * a user through GetListTripByCalendarAPI, sorted by go time. Screens are driven by view id
 * through AppDriver, with helpers for list cards, picker rows, and the date, time and weekday
 * dialogs.
 */
package rennetec.android.com.rideshare;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.ConnectionPool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rennetec.android.com.rideshare.entities.model.suggest_place.Event;
import rennetec.android.com.rideshare.service.LocationService;
import rennetec.android.com.rideshare.utils.TimeUtils;
import rennetec.android.com.rideshare.view.activity.ChoosePlaceActivity;
import rennetec.android.com.rideshare.view.activity.CreateActivity;
import rennetec.android.com.rideshare.view.activity.DailyActivity;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.ParingResultAfterPostPlannedTripActivity;
import rennetec.android.com.rideshare.view.activity.PreviewActivity;
import rennetec.android.com.rideshare.view.activity.RequestParingActivity;
import rennetec.android.com.rideshare.view.activity.SearchResultActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;
import rennetec.android.com.rideshare.view.activity.TimeActivity;
import rennetec.android.com.rideshare.view.dialog_fragment.ChooseTimeDialogFragment;
import rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Places and events, the place picker, creating a planned trip (a day and time, now, every week),
 * searching for a trip and the route preview, each from the app's start with new accounts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TripTest {
    /**
     * Each point is {latitude, longitude}.
     */
    private static final double[] BEN_THANH = {10.77253, 106.69798}, NOTRE_DAME = {10.77978, 106.69905},
            NGUYEN_HUE = {10.7769, 106.7009}, HANOI = {21.0285, 105.8542},
            UNIVERSITY = {10.7626, 106.6822};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Created by the first at() call in a test and destroyed in end(), so later at() calls send
     * fixes to the same service.
     */
    private ServiceController<LocationService> gps;

    @After
    public void end() {
        AppDriver.end();
        // Destroyed after AppDriver.end, only if some at() call created it.
        if (gps != null) gps.destroy();
    }

    /**
     * The phone is at this point: a fix, a minute after the last, reaches LocationService (which
     * BaseActivity starts; Robolectric only records that, so it is created here as Android would).
     */
    private void at(double[] point) {
        // Granted before the service is created.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric only records the start made by BaseActivity, so the service is created here
        // once.
        if (gps == null) gps = Robolectric.buildService(LocationService.class).create();
        // Robolectric's SystemClock.sleep moves the fake clock forward 61 s instead of blocking,
        // which puts this fix more than a minute after the last one.
        SystemClock.sleep(61000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(point[0]);
        fix.setLongitude(point[1]);
        fix.setTime(System.currentTimeMillis());
        // The wall-clock time and the elapsed-realtime stamp are set to now, so the fix reads as
        // current.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** A new user on a phone of his own at this point: signs in with Facebook from the start, up to the tab bar. */
    private AppDriver newUser(String id, String name, double[] point) throws Exception {
        // Only the AP preference file is cleared. The fix comes before sign-in, so the phone is
        // already at the point when the app starts.
        context.getSharedPreferences("AP", Context.MODE_PRIVATE).edit().clear().commit();
        at(point);
        AppDriver.signInAs(id, name, "Test", name.toLowerCase() + "@example.com", "1995-05-05");
        // Every user gets the same phone number, and the tutorial is walked on every call.
        AppDriver app = AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK)
                .walkTutorial("Hi, I am " + name, "University of Science", "0901112233");
        app.opened(TabBarActivity.class);
        return app;
    }

    private static View placesTab(AppDriver app) {
        ((TabLayout) app.view(R.id.tabLayout)).getTabAt(1).select();
        app.settle();
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomPlaceFragment) return f.getView();
        }
        throw new AssertionError("No places tab");
    }

    /** The names on the cards, in order, once the list has some. */
    private static List<String> cards(AppDriver app, RecyclerView list) {
        // Waits for at least one card, then reads each card's name by position.
        app.waitUntil("the cards", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(card(app, list, i).<TextView>findViewById(R.id.tv_name).getText().toString());
        return names;
    }

    private static View card(AppDriver app, RecyclerView list, int position) {
        // RecyclerView binds only the rows near the screen. Scrolling and settling first makes the
        // holder exist; without it, findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(position);
        app.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row that opens the place picker, types the query, picks the suggestion named and taps Choose. */
    private static void pick(AppDriver app, int row, String query, String name) throws Exception {
        // Opens the picker from the given row, chooses the named suggestion, and returns to the
        // calling screen after Choose.
        app.tap(row).opened(ChoosePlaceActivity.class);
        app.type(R.id.edt_place, query);
        row(app, name).performClick();
        app.settle().tap(R.id.btn_choose).returned();
    }

    /** The first row of the picker's list showing this name, once the list shows. */
    private static View row(AppDriver app, String name) {
        ListView list = app.view(R.id.lv_list);
        app.waitUntil("suggestions", () -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh row from the adapter, so rows that are
            // off screen can match too. The first match wins.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(row.<TextView>findViewById(R.id.tv_search_result).getText().toString())) return row;
        }
        throw new AssertionError("No suggestion " + name);
    }

    private static String text(AppDriver app, int id) {
        return app.<TextView>view(id).getText().toString();
    }

    /** Sets the date picker the tap opened to this day. */
    private static void chooseDay(AppDriver app, int id, Calendar day) {
        app.tap(id);
        // The tap is expected to open a DatePickerDialog as the latest dialog. Calendar's 0-based
        // month is passed to updateDate as it is.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /** TimeFragment's "change" time picker, set to hour (0-23) and minute. */
    private static void chooseTime(AppDriver app, int hour, int minute) {
        app.tap(R.id.tv_change_time);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Takes a 24-hour time, so 12:30 is noon.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    private static Calendar day(int fromToday, int hour, int minute) {
        // Seconds and milliseconds are zeroed so the result matches stored go times exactly. For
        // example, day(1, 12, 30) is tomorrow at 12:30:00.000 in local time.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** The user's trips as the stand-in server keeps them, by go time. */
    private static List<JsonObject> tripsOf(String userId) throws Exception {
        // Posts JSON straight to the server's GetListTripByCalendarAPI with startTime 0.
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.address() + "GetListTripByCalendarAPI").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userId\": \"" + userId + "\", \"startTime\": 0}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonObject> trips = new ArrayList<>();
        // result.trips holds one entry per day, each with its plannedTrips. These are flattened
        // into one list and sorted by goTime, which is in seconds.
        for (JsonElement day : reply.getAsJsonObject("result").getAsJsonArray("trips")) {
            for (JsonElement t : day.getAsJsonObject().getAsJsonArray("plannedTrips")) trips.add(t.getAsJsonObject());
        }
        trips.sort((a, b) -> Long.compare(a.get("goTime").getAsLong(), b.get("goTime").getAsLong()));
        return trips;
    }

    /** The markers the preview's map holds. */
    private static int markers(AppDriver app) throws Exception {
        // Reads the map's private markers method by reflection. setAccessible lets the call pass
        // Java's access checks.
        Method markers = GoogleMap.class.getDeclaredMethod("markers");
        markers.setAccessible(true);
        return ((List<?>) markers.invoke(app.<MapView>view(R.id.mapview).getMap())).size();
    }

    @Test
    public void eventsNearTheUserReloadWhereHeMovesAndOpenTheSearchForThem() throws Exception {
        AppDriver app = newUser("9101", "Thu", NGUYEN_HUE);
        RecyclerView list = placesTab(app).findViewById(R.id.recycler_view);
        // At Nguyen Hue, two events are expected close by.
        app.waitUntil("the events", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Night Food Festival", "Open-air Concert"), cards(app, list));
        assertTrue(app.texts().contains("Nguyen Hue Walking Street, District 1"));
        app.dump("places-events");

        // the events service out of reach: popular places fill the list instead
        System.setProperty("http.nonProxyHosts", "events.example|localhost|127.*");
        // The property lists the hosts to reach without a proxy, which takes the events service
        // out of reach here. Evicting OkHttp's pooled connections makes later requests open new
        // connections under that setting.
        ConnectionPool.getDefault().evictAll();
        try {
            // The test relies on leaving and returning to reload the list. Without events, the
            // list falls back to popular places such as Ben Thanh Market.
            app.leaveAndReturn().waitUntil("popular places", () -> cards(app, list).contains("Ben Thanh Market"));
        } finally {
            // Cleared in finally, so the later steps reach the events service again.
            System.clearProperty("http.nonProxyHosts");
        }

        at(UNIVERSITY);
        // From the university, the list puts Open-air Concert first.
        app.waitUntil("the nearest event first", () -> "Open-air Concert".equals(cards(app, list).get(0)));
        card(app, list, 0).performClick();
        SearchResultActivity search = app.opened(SearchResultActivity.class);
        // The event reaches the search as a Parcelable extra that carries its id.
        assertEquals(102, search.getIntent().<Event>getParcelableExtra("event").getEventId());
        assertEquals("Open-air Concert, Tao Dan Park, District 1", text(app, R.id.tv_to));
        assertEquals(context.getString(R.string.current_location), text(app, R.id.tv_from));
        // The search for the event finds no trip, so the count reads 0.
        app.waitUntil("the search", () -> text(app, R.id.tv_x_result).equals(context.getString(R.string.x_result, 0)));
        app.tap(R.id.rl_to);
        // Tapping the destination starts no activity, and no delete icon shows, because the
        // event's place cannot be changed.
        assertNull("the event's place stays the destination", shadowOf(search).peekNextStartedActivity());
        assertFalse(app.shown(R.id.img_delete_to));
    }

    @Test
    public void withNoEventNearPopularPlacesShowAndAFixedTimeEventIsPostedAtItsTime() throws Exception {
        // Hanoi is far from every event, so only popular places show.
        AppDriver app = newUser("9102", "Hoa", HANOI);
        RecyclerView list = placesTab(app).findViewById(R.id.recycler_view);
        List<String> names = cards(app, list);
        assertTrue(names.contains("Ben Thanh Market"));
        assertFalse("no event is near Hanoi", names.contains("Night Food Festival"));
        card(app, list, names.indexOf("Exhibition Center")).performClick();
        app.opened(SearchResultActivity.class);
        // rl_post_trip shows when no trip matches.
        app.waitUntil("no match", () -> app.shown(R.id.rl_post_trip));
        app.tap(R.id.tv_search_trip).tap(R.id.passenger_post).opened(TimeActivity.class);
        app.waitUntil("the route", () -> app.shown(R.id.tv_go_now));
        app.dump("time-fixed-event");
        // For an event at a fixed time, the fixed-time row shows and the time row is hidden.
        assertTrue(app.shown(R.id.rl_fix_time));
        assertFalse(app.shown(R.id.rl_time));
        // A passenger sees the maximum-price row and not the cost row.
        assertTrue("a passenger sees the most he pays", app.shown(R.id.rl_max_price));
        assertFalse(app.shown(R.id.rl_cost));
        // The shown time is read before posting, to compare it with the stored go time.
        String shownTime = text(app, R.id.tv_go_time);
        app.tap(R.id.tv_go_now).opened(ParingResultAfterPostPlannedTripActivity.class);

        JsonObject trip = tripsOf("fb_9102").get(0);
        long go = trip.get("goTime").getAsLong() * 1000;
        // goTime is in seconds, so it is multiplied by 1000 into milliseconds and formatted the
        // way the screen shows it.
        assertEquals(shownTime, TimeUtils.getTimeInDay(go) + " " + TimeUtils.getDateStringNoYear(go));
        // The trip keeps the event's id and the passenger role, 2.
        assertEquals(201, trip.get("eventId").getAsLong());
        assertEquals(2, trip.get("role").getAsInt());
    }

    @Test
    public void thePickerNamesTheMapCentreSuggestsFromThePlaceServicesAndKeepsRecentPlaces() throws Exception {
        AppDriver app = newUser("9103", "Nam", NOTRE_DAME);
        placesTab(app).findViewById(R.id.tv_choose_place).performClick();
        app.opened(ChoosePlaceActivity.class);
        // The picker opens on the map centre, named by its address.
        app.waitUntil("the centre's address", () -> text(app, R.id.edt_place).equals("Notre-Dame Cathedral, 1 Cong Xa Paris, District 1, Ho Chi Minh City"));
        app.type(R.id.edt_place, "Ben");
        row(app, "Ben Thanh Market").performClick();
        app.settle().dump("picker");
        // The chosen suggestion survives leaving the picker and coming back.
        app.leaveAndReturn();
        app.tap(R.id.btn_choose).returned();
        SearchResultActivity search = app.opened(SearchResultActivity.class);
        // The latitude is compared within 1e-4 degrees of the market.
        assertEquals(BEN_THANH[0], search.getIntent().getDoubleExtra("endLat", 0), 1e-4);
        assertEquals("1 Le Loi, District 1, Ho Chi Minh City", text(app, R.id.tv_to));

        app.tap(R.id.rl_to).opened(ChoosePlaceActivity.class);
        // Clearing the field shows the recent places, with Ben Thanh Market at the top.
        app.tap(R.id.img_clear);
        ListView rows = app.view(R.id.lv_list);
        assertTrue("the recent places", rows.isShown());
        assertEquals("Ben Thanh Market", rows.getAdapter().getView(0, null, rows).<TextView>findViewById(R.id.tv_search_result).getText().toString());
        app.type(R.id.edt_place, "Thanh");
        // "Thanh" matches both the recent place and one venue from the place services.
        app.waitUntil("the recent place and the venue", () -> rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(0, null, rows).performClick();
        app.settle().tap(R.id.btn_choose).returned();
        assertEquals("the recent place, kept under its name", "Ben Thanh Market", text(app, R.id.tv_to));
    }

    @Test
    public void aTripForADayAndTimePairsADriverWithAPassenger() throws Exception {
        AppDriver lan = newUser("9104", "Lan", BEN_THANH);
        lan.tap(R.id.btn_create).opened(CreateActivity.class);
        // The start defaults to the current location.
        assertEquals(context.getString(R.string.current_location), text(lan, R.id.tv_from));
        pick(lan, R.id.rl_to, "Tan Son", "Tan Son Nhat Airport");
        lan.waitUntil("the route", () -> lan.shown(R.id.tv_go_now));
        // The distance is shown in metres.
        assertEquals("10144 m", text(lan, R.id.tv_distance));
        // For the driver role (the default), the cost row shows and the maximum-price row is
        // hidden.
        assertTrue("a driver sets his price", lan.shown(R.id.rl_cost));
        assertFalse(lan.shown(R.id.rl_max_price));
        lan.tap(R.id.tv_passenger);
        assertFalse(lan.shown(R.id.rl_cost));
        // 10144 m is 10.144 km, and twice that is 20.288 thousand, shown as "20000 đ".
        assertEquals("twice the distance, in thousands", "20000 đ", text(lan, R.id.tv_max_price));
        lan.tap(R.id.tv_driver).dump("create");

        lan.tap(R.id.tv_view_map).opened(PreviewActivity.class);
        // The preview shows two markers, and no play button while there is no partner.
        assertEquals("start and end, no partner", 2, markers(lan));
        assertFalse(lan.shown(R.id.img_play));
        lan.dump("preview-alone").activity().onBackPressed();
        lan.returned();

        lan.tap(R.id.tv_later).opened(TimeActivity.class);
        lan.waitUntil("the route", () -> lan.shown(R.id.tv_go_now));
        // Tomorrow is set first, then the time. The stored goTime below shows that 12:30 is kept
        // as noon.
        chooseDay(lan, R.id.tv_change_day, day(1, 0, 0));
        chooseTime(lan, 12, 30);
        // One plus step brings the unit price to 1.5, as checked after posting.
        lan.tap(R.id.img_plus).type(R.id.edt_message, "Two bags, from the market gate").dump("time");
        lan.tap(R.id.tv_go_now).opened(ParingResultAfterPostPlannedTripActivity.class);
        assertEquals(context.getString(R.string.post_round_success), ShadowToast.getTextOfLatestToast());
        lan.dump("posted-alone");
        assertFalse("one top bar, the fragment's", ((AppCompatActivity) lan.activity()).getSupportActionBar().isShowing());
        assertTrue("the trip posted", lan.texts().contains("Lan Test"));
        assertTrue(lan.texts().contains(context.getString(R.string.no_trip_matches) + ". " + context.getString(R.string.share_to_find_partner)));
        JsonObject trip = tripsOf("fb_9104").get(0);
        // goTime in seconds has to equal tomorrow at 12:30:00 local time.
        assertEquals("noon, not midnight", day(1, 12, 30).getTimeInMillis() / 1000, trip.get("goTime").getAsLong());
        assertEquals(1.5, trip.get("unitPrice").getAsDouble(), 0);
        assertEquals("Two bags, from the market gate", trip.get("note").getAsString());
        assertEquals("Ben Thanh Market, 1 Le Loi, District 1, Ho Chi Minh City", trip.get("startAddress").getAsString());

        // Minh posts as a passenger on the same route, 15 minutes after Lan's trip.
        AppDriver minh = newUser("9105", "Minh", NOTRE_DAME);
        minh.tap(R.id.btn_create).opened(CreateActivity.class);
        minh.tap(R.id.tv_passenger);
        pick(minh, R.id.rl_to, "Tan Son", "Tan Son Nhat Airport");
        minh.waitUntil("the route", () -> minh.shown(R.id.tv_go_now));
        minh.tap(R.id.tv_later).opened(TimeActivity.class);
        minh.waitUntil("the route", () -> minh.shown(R.id.tv_go_now));
        assertTrue(minh.shown(R.id.rl_max_price));
        // A day in the past gives the time_check toast and starts no screen.
        chooseDay(minh, R.id.tv_change_day, day(-1, 0, 0));
        minh.tap(R.id.tv_go_now);
        assertEquals(context.getString(R.string.time_check), ShadowToast.getTextOfLatestToast());
        assertNull("a past time is not posted", shadowOf(minh.activity()).peekNextStartedActivity());
        chooseDay(minh, R.id.tv_change_day, day(1, 0, 0));
        chooseTime(minh, 12, 45);
        minh.tap(R.id.tv_go_now).opened(ParingResultAfterPostPlannedTripActivity.class);
        RecyclerView paired = minh.view(R.id.recycler_view);
        // Three rows: Minh's own trip, Lan's trip, and the share row.
        minh.waitUntil("his trip, the driver's and the share row", () -> paired.getAdapter().getItemCount() == 3);
        minh.dump("paired");
        List<String> texts = minh.texts();
        // Minh's own trip is listed before the driver's trip.
        assertTrue("his trip, then the driver's", texts.indexOf("Minh Test") < texts.indexOf("Lan Test"));
        assertTrue(texts.contains(TimeUtils.getTimeInDay(day(1, 12, 30).getTimeInMillis()) + " " + TimeUtils.getDateStringNoYear(day(1, 12, 30).getTimeInMillis())));
        assertEquals(context.getString(R.string.share_to_find_partner), card(minh, paired, 2).<TextView>findViewById(R.id.tv_title).getText().toString());

        // Sharing starts a chooser that wraps the share intent.
        minh.tap(R.id.tv_other).waitUntil("the chooser", () -> shadowOf(minh.activity()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(minh.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the passenger invite for the destination, followed by one space.
        assertEquals(context.getString(R.string.Passenger_invite, "Tan Son Nhat Airport") + " ", share.getStringExtra(Intent.EXTRA_TEXT));
        // The picture of the card is attached as a non-empty file.
        assertTrue("the card's picture", new File(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()).length() > 0);
        minh.tap(R.id.tv_done).returned();
    }

    @Test
    public void aWeeklyTripPostsATripEachWeekOnEachPickedDay() throws Exception {
        AppDriver app = newUser("9106", "Quan", UNIVERSITY);
        app.tap(R.id.btn_create).opened(CreateActivity.class);
        // A weekly trip, posted as a passenger.
        app.tap(R.id.tv_passenger).tap(R.id.tv_weekly).opened(DailyActivity.class);
        assertEquals(context.getString(R.string.current_location), text(app, R.id.tv_from));
        pick(app, R.id.rl_to, "Hoang", "Hoang Van Thu Park");
        app.waitUntil("the route", () -> app.shown(R.id.tv_go_now));
        // Starts on a Wednesday and picks a Friday and a Monday, 2 and 5 days after it, up to 20 days after it.
        int wednesday = 40 + (Calendar.WEDNESDAY - day(40, 0, 0).get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // day(40) is 40 days ahead. (WEDNESDAY − its weekday + 7) % 7 adds the days up to the next
        // Wednesday: a Friday (6) gives (4 − 6 + 7) % 7 = 5, so wednesday = 45.
        chooseDay(app, R.id.rl_start_time, day(wednesday, 0, 0));
        chooseDay(app, R.id.rl_replay_time, day(wednesday + 20, 0, 0));
        // The first time is 7:05 on the Friday; the second is 17:45 on the Monday.
        Calendar one = day(wednesday + 2, 7, 5), two = day(wednesday + 5, 17, 45);
        assertEquals("7:05", weekday(app, one, 7, 5, false));
        // Hour 5 with PM is shown as 17:45.
        assertEquals("17:45", weekday(app, two, 5, 45, true));
        app.dump("weekly");
        app.tap(R.id.tv_go_now);
        // Posting finishes the activity.
        app.waitUntil("the post", () -> app.activity().isFinishing());

        List<JsonObject> trips = tripsOf("fb_9106");
        // Within the 20 days, the Fridays fall at +2, +9 and +16 and the Mondays at +5, +12 and
        // +19, which makes six trips. The next Friday, at +23, is past the end.
        assertEquals(6, trips.size());
        for (int week = 0; week < 3; week++) {
            // Sorted by go time, the trips alternate Friday and Monday, and each week adds 7 × 24
            // × 3600 = 604800 s.
            assertEquals(one.getTimeInMillis() / 1000 + week * 7 * 24 * 3600, trips.get(2 * week).get("goTime").getAsLong());
            assertEquals(two.getTimeInMillis() / 1000 + week * 7 * 24 * 3600, trips.get(2 * week + 1).get("goTime").getAsLong());
            assertEquals(2, trips.get(2 * week).get("role").getAsInt());
        }
    }

    /**
     * Taps the row of this day's weekday, checks that the time dialog names that day, sets its
     * wheels to hour (1-12), minute and AM/PM, saves, and gives the time the row then shows.
     */
    private static String weekday(AppDriver app, Calendar day, int hour, int minute, boolean pm) {
        // The arrays start at Sunday, so Calendar's DAY_OF_WEEK (1 to 7) minus 1 indexes them.
        int[] rows = {R.id.rl_sun, R.id.rl_mon, R.id.rl_tue, R.id.rl_wed, R.id.rl_thu, R.id.rl_fri, R.id.rl_sat},
                times = {R.id.tv_sun_time, R.id.tv_mon_time, R.id.tv_tue_time, R.id.tv_wed_time, R.id.tv_thu_time, R.id.tv_fri_time, R.id.tv_sat_time};
        app.tap(rows[day.get(Calendar.DAY_OF_WEEK) - 1]);
        View dialog = null;
        // Takes the last ChooseTimeDialogFragment that is attached.
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseTimeDialogFragment) dialog = f.getView();
        }
        assertNotNull("the time dialog", dialog);
        // The dialog has to name the same weekday as the chosen day.
        assertEquals(TimeUtils.getDayOfWeekString(day.getTimeInMillis()), dialog.<TextView>findViewById(R.id.tv_day).getText().toString());
        // The hour wheel is zero-based and starts at 1, so hour 7 is item 6.
        dialog.<AbstractWheel>findViewById(R.id.hoursView).setCurrentItem(hour - 1);
        dialog.<AbstractWheel>findViewById(R.id.minutesView).setCurrentItem(minute);
        // Item 0 is AM and item 1 is PM.
        dialog.<AbstractWheel>findViewById(R.id.amPmView).setCurrentItem(pm ? 1 : 0);
        dialog.findViewById(R.id.tv_save).performClick();
        app.settle();
        // Gives the text of that weekday's time in the row.
        return text(app, times[day.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    @Test
    public void aSearchListsTheTripsThatMatchWithTheirRoutePreviewAndAPostRow() throws Exception {
        AppDriver khoa = newUser("9107", "Khoa", NOTRE_DAME);
        khoa.tap(R.id.btn_create).opened(CreateActivity.class);
        pick(khoa, R.id.rl_to, "Dam", "Dam Sen Park");
        khoa.waitUntil("the route", () -> khoa.shown(R.id.tv_go_now));
        // The time is taken before posting. The stored goTime has to fall within 60 s of it.
        long now = System.currentTimeMillis() / 1000;
        khoa.tap(R.id.tv_go_now).opened(ParingResultAfterPostPlannedTripActivity.class);
        assertEquals("leaves now", now, tripsOf("fb_9107").get(0).get("goTime").getAsLong(), 60);

        AppDriver vy = newUser("9108", "Vy", BEN_THANH);
        placesTab(vy).findViewById(R.id.tv_choose_place).performClick();
        vy.opened(ChoosePlaceActivity.class);
        vy.type(R.id.edt_place, "Dam");
        row(vy, "Dam Sen Park").performClick();
        vy.settle().tap(R.id.btn_choose).returned();
        vy.opened(SearchResultActivity.class);
        // One trip matches: Khoa's.
        vy.waitUntil("the search", () -> text(vy, R.id.tv_x_result).equals(context.getString(R.string.x_result, 1)));
        vy.dump("search-match");
        assertTrue(vy.texts().contains("Khoa Test"));
        assertFalse(vy.shown(R.id.rl_post_trip));
        RecyclerView results = vy.view(R.id.lv_result);
        // The list holds two items: the trip and the post row.
        assertEquals("the trip and the post row", 2, results.getAdapter().getItemCount());
        // The post row opens a bottom panel, which cancel_view closes again.
        card(vy, results, 1).performClick();
        assertTrue(vy.shown(R.id.rl_post_bottom));
        vy.tap(R.id.cancel_view);

        card(vy, results, 0).performClick();
        vy.opened(DetailsSumActivity.class);
        vy.tap(R.id.tv_invite).opened(RequestParingActivity.class);
        // Vy picks her own start before looking at the preview.
        pick(vy, R.id.rl_from, "Univ", "University of Science");
        vy.waitUntil("her route", () -> text(vy, R.id.tv_distance).equals("5.3 km"));
        vy.tap(R.id.tv_view_map).opened(PreviewActivity.class);
        // The play button shows once the driver's legs to her and from her are drawn.
        vy.waitUntil("the driver's legs to and from her", () -> vy.shown(R.id.img_play));
        // Four markers: the two ends of each trip.
        assertEquals("both trips' ends", 4, markers(vy));
        vy.dump("preview-partner");
        // The play button hides during the replay and returns at its end, and the markers stay
        // four.
        vy.tap(R.id.img_play);
        vy.waitUntil("the replay", () -> !vy.shown(R.id.img_play));
        vy.waitUntil("the replay's end", () -> vy.shown(R.id.img_play));
        assertEquals(4, markers(vy));
    }
}
