package rennetec.android.com.rideshare;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import rennetec.android.com.rideshare.chat.PBMessage;
import rennetec.android.com.rideshare.chat.view.NotificationFragmentChat;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.api.GetMessageHistoryAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.SaveMessagesAPI;
import rennetec.android.com.rideshare.entities.api.UpdateReadConversationAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.ChatLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.logic.UpdateReadConversationLogic;
import rennetec.android.com.rideshare.view.activity.ChatActivity;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;
import rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment;
import rennetec.android.com.rideshare.view.fragment.InviteComeFragment;
import rennetec.android.com.rideshare.view.fragment.NotificationWrapperFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parts the tab screens are built from: the unread badge (MessageBoxFragment), the conversation
 * list (NotificationFragmentChat), the pagers (NonSwipeableViewPager), the requests to me
 * (InviteComeFragment) and the feed's next page (RecyclerViewPositionHelper) with its cards.
 */
@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {
    /**
     * The Robolectric application context, used by the StandIn helpers and for building Intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void chatIconShowsUnreadMessagesUntilTheyAreRead() throws Exception {
        StandIn.signIn(context, "6101", "Lan");
        StandIn.register(context, "6102", "Minh");
        // Both messages go to the signed-in user, so two are unread; the conversation id is kept
        // for marking it read below.
        long conversation = chat("fb_6102", "fb_6101", "See you at 8");
        chat("fb_6102", "fb_6101", "At the market gate");

        ActivityController<TabBarActivity> tabs = Robolectric.buildActivity(TabBarActivity.class).setup();
        TextView badge = (TextView) view(tabs.get(), HomeNoMapFragment.class, R.id.tv_unread_number);
        StandIn.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        // The conversation is marked read by its reader only after the reader has loaded its
        // history, as the chat screen does.
        read("fb_6101", "fb_6102");
        new UpdateReadConversationLogic(StandIn.apiClient(context), context).update(new UpdateReadConversationAPI.Request(conversation)).toBlocking().single();
        // The badge is fetched again on resume; without the pause and resume it would keep showing
        // the old count.
        tabs.pause().resume();
        StandIn.await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void conversationsListTheirLastMessageAndOpenTheChatWithTheirPartner() throws Exception {
        StandIn.signIn(context, "6111", "Lan");
        StandIn.register(context, "6112", "Minh");
        // Two of the three messages were sent to the signed-in user, so the row shows two unread
        // and the last message text.
        chat("fb_6112", "fb_6111", "Are you driving tomorrow?");
        chat("fb_6111", "fb_6112", "Yes, at 7");
        chat("fb_6112", "fb_6111", "Great, thanks");

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        RecyclerView list = (RecyclerView) view(activity, NotificationFragmentChat.class, R.id.rvNotifList);
        StandIn.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Minh Tran", text(row, R.id.tvDisplayName));
        assertEquals("Great, thanks", text(row, R.id.tvMessage));
        assertEquals("2", text(row, R.id.tvUnreadNumber));

        // Tapping the row opens the summary screen with the chat shown and the partner as the only
        // receiver.
        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsSumActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("showChat", false));
        assertEquals(Collections.singletonList("fb_6112"), chat.getStringArrayListExtra("receiverIds"));
    }

    @Test
    public void theTabsDoNotSwipeButTheActivityPagesDo() throws Exception {
        StandIn.signIn(context, "6121", "Lan");
        TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class,
                new Intent(context, TabBarActivity.class).putExtra("currentTab", 3)).setup().get();
        ViewPager tabs = (ViewPager) activity.findViewById(R.id.pager);
        // The wrapper is created after the tab pager settles, so the test waits for it before
        // asking for its pager.
        StandIn.await(() -> fragment(activity, NotificationWrapperFragment.class) != null);
        ViewPager pages = (ViewPager) view(activity, NotificationWrapperFragment.class, R.id.noti_pager);
        StandIn.await(() -> pages.getAdapter() != null);
        assertEquals(3, tabs.getCurrentItem());
        assertEquals(1, pages.getCurrentItem());

        swipe(tabs, true);     // the activity pages are at their last page: only the tabs could move
        assertEquals(3, tabs.getCurrentItem());
        // Swiping back on the inner pager moves it to page 0, so it swipes while the tab pager
        // above does not.
        swipe(pages, false);
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void requestsToMeAreListedAndAnAcceptedOneComesBackPaired() throws Exception {
        StandIn.signIn(context, "6131", "Lan");
        StandIn.register(context, "6132", "Minh");
        // Both trips leave in two hours (7200 seconds) on the same route with opposite roles, so a
        // request between them can be accepted.
        long goTime = System.currentTimeMillis() / 1000 + 7200;
        LatLng market = new LatLng(10.7725, 106.6980), airport = new LatLng(10.8184, 106.6519);
        long mine = trip(StandIn.post(context, "fb_6131", 1, market, airport, goTime));
        long his = trip(StandIn.post(context, "fb_6132", 2, market, airport, goTime));

        ActivityController<TabBarActivity> tabs = Robolectric.buildActivity(TabBarActivity.class,
                new Intent(context, TabBarActivity.class).putExtra("currentTab", 3)).setup();
        StandIn.await(() -> fragment(tabs.get(), InviteComeFragment.class) != null);
        TextView noData = (TextView) view(tabs.get(), InviteComeFragment.class, R.id.tv_nodata);
        RecyclerView list = (RecyclerView) view(tabs.get(), InviteComeFragment.class, R.id.recycler_view);
        // With no requests yet, the empty text is shown in place of the list.
        StandIn.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.no_requests_to_you), noData.getText().toString());

        RequestMakeTripAPI.Request ask = new RequestMakeTripAPI.Request();
        ask.senderId = "fb_6132";
        ask.senderPlannedTripId = his;
        ask.receiverId = "fb_6131";
        ask.receiverPlannedTripId = mine;
        ask.senderRole = 2;
        // The partner asks the signed-in user, the receiver, to go together with their two trips.
        new PrepareGoLogic(StandIn.apiClient(context), context).requestMakeTrip(ask).toBlocking().single();
        // The request list is fetched on resume, so pausing and resuming makes it load the new
        // request.
        tabs.pause().resume();
        StandIn.await(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("Minh Tran", text(list.getChildAt(0), R.id.tv_name));
        assertEquals(context.getString(R.string.want_to_go_with_you), text(list.getChildAt(0), R.id.tv_content));

        list.getChildAt(0).findViewById(R.id.img_accept).performClick();
        // After accepting, the same row is expected to turn into the paired state rather than a
        // new row being added.
        StandIn.await(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.tv_content).equals(context.getString(R.string.paired_with_you)));
        // Once paired, the row shows the phone and hides the accept button.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_phone).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_accept).getVisibility());
    }

    @Test
    public void theFeedLoadsTheNextPageOnlyWhenItsLastCardIsShown() throws Exception {
        StandIn.signIn(context, "6141", "Lan");
        StandIn.register(context, "6142", "Hai");
        LatLng damSen = new LatLng(10.7670, 106.6378), park = new LatLng(10.8012, 106.6643);
        long goTime = System.currentTimeMillis() / 1000 + 7200;
        // Posts 21 trips, a minute apart, from the other user so one more than the first page of
        // 20 exists.
        for (int i = 0; i < 21; i++) StandIn.post(context, "fb_6142", 1, damSen, park, goTime + i * 60);
        // The feed is built around the current place, so it is set to the trips' start point.
        ApplicationStatic.currentLocation = damSen;

        TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        RecyclerView feed = (RecyclerView) view(activity, HomeNoMapFragment.class, R.id.recycler_view);
        // The first page holds 20 cards; waiting for child views as well makes sure the cards are
        // bound before they are read.
        StandIn.await(() -> feed.getAdapter().getItemCount() == 20 && feed.getChildCount() > 0);
        View card = feed.getChildAt(0);
        assertEquals("Hai Tran", text(card, R.id.tv_name));
        assertEquals("Dam Sen Park", text(card, R.id.tv_start));
        assertEquals("Hoang Van Thu Park", text(card, R.id.tv_end));
        assertEquals(context.getString(R.string.user_want_ride), text(card, R.id.tv_status_time));

        // Scrolling to card 10 must not ask for the next page, since the last card is not yet
        // shown.
        feed.smoothScrollToPosition(10);
        settle();
        Thread.sleep(300);     // time enough for a page it might have asked for
        settle();
        assertEquals(20, feed.getAdapter().getItemCount());
        // Card 19 is the last of the first page, so showing it must load more.
        feed.smoothScrollToPosition(19);
        settle();
        StandIn.await(() -> feed.getAdapter().getItemCount() > 20);    // other tests' trips may be there too
    }

    /** As MyChatFragment opens a chat: its history loaded by the reader, before it is marked read. */
    private void read(String ownerId, String partnerId) {
        GetMessageHistoryAPI.Request history = new GetMessageHistoryAPI.Request();
        history.setOwnerId(ownerId);
        history.setPartnerIds(Collections.singletonList(partnerId));
        // The answer is thrown away; the request is made only so the server has seen the reader
        // load the history.
        new ChatLogic(StandIn.apiClient(context), context).getHistory(history).toBlocking().single();
    }

    /** As MyChatFragment keeps a sent message on the server: the conversation of the two, then the message. */
    private long chat(String senderId, String receiverId, String text) {
        ChatLogic chatLogic = new ChatLogic(StandIn.apiClient(context), context);
        GetMessageHistoryAPI.Request history = new GetMessageHistoryAPI.Request();
        history.setOwnerId(senderId);
        history.setPartnerIds(Collections.singletonList(receiverId));
        // The history request for the pair answers with their conversation id, which the message
        // is saved under.
        long id = chatLogic.getHistory(history).toBlocking().single().getConversationId();
        // Each message gets a random id, the sender, the text, the one receiver and the current
        // time in milliseconds.
        chatLogic.saveMessage(new SaveMessagesAPI.Request(id, Collections.singletonList(new PBMessage(UUID.randomUUID().toString(),
                senderId, text, Collections.singletonList(receiverId), System.currentTimeMillis())))).toBlocking().single();
        return id;
    }

    private static long trip(CreateTripAPI.Response response) {
        // The trip detail in a create response is a PlannedTrip, so the cast holds for trips
        // posted by StandIn.post.
        return ((PlannedTrip) response.yourPlannedTrip.getTripDetail()).getId();
    }

    private static void settle() {
        // Runs the main-looper tasks due within the next second of the looper's clock, letting
        // smooth scrolls and pager settling finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger dragged across the pager, right to left to show the next page. */
    private static void swipe(View pager, boolean toNext) {
        // The drag runs between mirrored points at mid-height: on a 1000 px wide pager a swipe to
        // the next page goes from x 900 to x 100, and a swipe back from 100 to 900.
        float y = pager.getHeight() / 2f, from = pager.getWidth() * (toNext ? 0.9f : 0.1f), to = pager.getWidth() - from;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart, each a tenth of the way, so the pager sees a steady drag; the
        // release comes at 110 ms.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
        settle();
    }

    private static String text(View parent, int id) {
        // Throws if the view is missing or is not a TextView, which fails the test at that point.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View view(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        // The fragment must already be present with a view; otherwise the search returns null and
        // this throws.
        return fragment(activity, type).getView().findViewById(id);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // A breadth-first search: the list grows while it is walked by index, so child fragments
        // added at the end are visited too.
        ArrayList<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // The fragment list can hold null entries, which are skipped.
            if (f == null) continue;
            // A fragment without a view cannot serve a view lookup, so the search goes on past it
            // and may find a later one with a view.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            if (f.getChildFragmentManager().getFragments() != null) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }
}
