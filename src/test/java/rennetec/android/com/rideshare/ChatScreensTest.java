package rennetec.android.com.rideshare;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.magnet.mmx.client.api.MMX;
import com.magnet.mmx.client.api.MMXMessage;
import com.magnet.mmx.client.api.MMXUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.chat.ChatUserHandlingLogic;
import rennetec.android.com.rideshare.view.activity.ChatActivity;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;
import rennetec.android.com.rideshare.view.activity.ViewAllUsersActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 21-22, conversations and chat, with two accounts signed in in turn, each on a new install
 * (the app has no sign-out: another account is another phone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatScreensTest {
    static final String SCHOOL = "University of Science", STAFF = "RideShare Team";
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void end() {
        AppDriver.end();
    }

    /**
     * What the app stored is gone, as on another phone: its preferences (the push token with them)
     * and its chat session, which the in-process chat replacement keeps as the process's.
     */
    static void newPhone(Context context) throws Exception {
        String[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").list();
        for (int i = 0; files != null && i < files.length; i++) {
            context.getSharedPreferences(files[i].replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
        Field session = MMX.class.getDeclaredField("currentUser");
        session.setAccessible(true);
        session.set(null, null);
    }

    /** A new user on a new phone: sign-in with Facebook and the tutorial, up to the tab bar. */
    static AppDriver newUser(Context context, String facebookId, String first, String last, String school) throws Exception {
        newPhone(context);
        AppDriver.signInAs(facebookId, first, last, first.toLowerCase() + "@example.com", "1995-05-05");
        AppDriver app = AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK).walkTutorial("Hi, I am " + first, school, "0901234567");
        app.opened(TabBarActivity.class);
        return app;
    }

    /** A known user signs in again on a new phone, straight to the tab bar. */
    static AppDriver signInAgain(Context context, String facebookId, String first, String last) throws Exception {
        newPhone(context);
        AppDriver.signInAs(facebookId, first, last, null, null);
        AppDriver app = AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK);
        app.opened(TabBarActivity.class);
        return app;
    }

    /** Staff only: the profile tab, "view all users", the user's row, and the chat with them. */
    static void openChatWith(AppDriver app, String name) throws Exception {
        ((TabLayout) app.view(R.id.tabLayout)).getTabAt(2).select();
        app.settle().waitUntil("the all-users link", () -> app.shown(R.id.tv_view_all_users));
        app.tap(R.id.tv_view_all_users).opened(ViewAllUsersActivity.class);
        tapRow(app, R.id.rvNotifList, name);
        app.opened(DetailsSumActivity.class);
        app.waitUntil("the chat", () -> app.shown(R.id.main_layout));
    }

    /** Scrolls a list (from the top again at its end) until a row shows the given text, and taps it. */
    static void tapRow(AppDriver app, int listId, String text) {
        RecyclerView list = app.view(listId);
        app.waitUntil("a row " + text, () -> {
            if (row(list, text) != null) return true;
            if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
            else list.scrollToPosition(0);
            return false;
        });
        row(list, text).performClick();
        app.settle();
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts of the given view in each row of a list shown. */
    static List<String> column(AppDriver app, int listId, int viewId) {
        RecyclerView list = app.view(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    private static AppDriver send(AppDriver app, String text) {
        return app.type(R.id.message_text, text).tap(R.id.btn_send);
    }

    private Notification lockScreenNotification(AppDriver app) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        app.waitUntil("the message notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aMessageReachesTheOtherAccountWhoOpensItFromTheNotificationAndReplies() throws Exception {
        newUser(context, "12101", "Minh", "Vo", SCHOOL);
        AppDriver lan = newUser(context, "12102", "Lan", "Ho", STAFF);
        openChatWith(lan, "Minh Vo");
        send(lan, "See you at 8");
        assertEquals(Collections.singletonList("See you at 8"), column(lan, R.id.message_recycler, R.id.tv_message));

        AppDriver minh = signInAgain(context, "12101", "Minh", "Vo");
        Notification note = lockScreenNotification(minh);
        assertEquals("Message from Lan Ho", shadowOf(note).getContentTitle());
        assertEquals("See you at 8", shadowOf(note).getContentText());
        note.contentIntent.send();
        minh.opened(DetailsSumActivity.class);
        RecyclerView chat = minh.view(R.id.message_recycler);
        minh.waitUntil("the message from the server", () -> chat.getChildCount() == 1 && minh.texts().contains("Lan Ho - "));
        assertEquals(Collections.singletonList("See you at 8"), column(minh, R.id.message_recycler, R.id.tv_message));

        // This time with the keyboard's action key.
        EditText field = minh.type(R.id.message_text, "OK, at the gate").view(R.id.message_text);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        minh.settle();
        assertEquals(Arrays.asList("See you at 8", "OK, at the gate"), column(minh, R.id.message_recycler, R.id.tv_message));
        minh.dump("chat-minh");
    }

    @Test
    public void theConversationsListShowsTheLastMessageAndUnreadCountAndOpensTheChat() throws Exception {
        newUser(context, "12111", "Hoa", "Tran", SCHOOL);
        AppDriver an = newUser(context, "12112", "An", "Pham", STAFF);
        openChatWith(an, "Hoa Tran");
        send(an, "Lunch at noon?");

        AppDriver hoa = signInAgain(context, "12111", "Hoa", "Tran");
        hoa.tap(R.id.img_top_menu).opened(ChatActivity.class);
        tapRowAfterChecking(hoa, "1");
        hoa.opened(DetailsSumActivity.class);
        RecyclerView chat = hoa.view(R.id.message_recycler);
        hoa.waitUntil("the conversation", () -> chat.getChildCount() == 1);
        assertEquals(Collections.singletonList("Lunch at noon?"), column(hoa, R.id.message_recycler, R.id.tv_message));

        hoa.back();
        hoa.waitUntil("the conversation read", () -> column(hoa, R.id.rvNotifList, R.id.tvUnreadNumber).equals(Collections.singletonList("0")));
        hoa.dump("conversations-hoa");
    }

    /** Hoa's one conversation: An, the last message, its time and the unread count; then its tap. */
    private static void tapRowAfterChecking(AppDriver hoa, String unread) {
        RecyclerView list = hoa.view(R.id.rvNotifList);
        hoa.waitUntil("the conversations", () -> list.getChildCount() == 1);
        assertEquals("An Pham", column(hoa, R.id.rvNotifList, R.id.tvDisplayName).get(0));
        assertEquals("Lunch at noon?", column(hoa, R.id.rvNotifList, R.id.tvMessage).get(0));
        assertTrue(column(hoa, R.id.rvNotifList, R.id.tvTime).get(0).matches("\\d\\d:\\d\\d \\d\\d/\\d\\d"));
        assertEquals(unread, column(hoa, R.id.rvNotifList, R.id.tvUnreadNumber).get(0));
        tapRow(hoa, R.id.rvNotifList, "An Pham");
    }

    @Test
    public void aMessageArrivingWhileTheChatIsOpenShowsInIt() throws Exception {
        newUser(context, "12121", "Nam", "Bui", SCHOOL);
        AppDriver thu = newUser(context, "12122", "Thu", "Dang", STAFF);
        openChatWith(thu, "Nam Bui");

        // Nam's phone: his chat client signs in and sends to Thu as his chat screen does; then
        // Thu's client, whose session that took in this one process, signs in again and receives.
        final List<String> sent = new ArrayList<>();
        thu.settle();
        ChatUserHandlingLogic.login(context, "fb_12121", new ChatUserHandlingLogic.LoginHandler() {
            @Override
            public void handleLoginSuccess() {
                Map<String, String> content = new HashMap<>();
                content.put("textContent", "On my way");
                content.put("messageNeedPull", "noNeedPull");
                sent.add(new MMXMessage.Builder().content(content).recipients(Collections.singleton(
                        new MMXUser.Builder().username("fb_12122").displayName("Thu Dang").build())).build().send(
                        new MMXMessage.OnFinishedListener<String>() {
                            @Override
                            public void onSuccess(String id) {
                            }

                            @Override
                            public void onFailure(MMXMessage.FailureCode code, Throwable ex) {
                                fail("Nam's message: " + code);
                            }
                        }));
            }

            @Override
            public void handleLoginError(MMX.FailureCode code) {
                fail("Nam's chat sign-in: " + code);
            }
        });
        thu.waitUntil("Nam's message sent", () -> !sent.isEmpty());
        CloudBikeApp.get(context).handleMMXProblem();

        RecyclerView chat = thu.view(R.id.message_recycler);
        thu.waitUntil("the message in the open chat", () -> chat.getChildCount() == 1);
        assertEquals(Collections.singletonList("On my way"), column(thu, R.id.message_recycler, R.id.tv_message));
        assertTrue(thu.texts().contains("Nam Bui - "));
    }

    @Test
    public void olderHistoryPagesInAtTheTopAndAFailedLoadShowsTheError() throws Exception {
        AppDriver kim = newUser(context, "12131", "Kim", "Lam", STAFF);
        openChatWith(kim, "Minh Le");
        for (int i = 1; i <= 22; i++) {
            send(kim, "Message " + i);
            Thread.sleep(2);
        }
        kim.back();
        tapRow(kim, R.id.rvNotifList, "Minh Le");
        kim.opened(DetailsSumActivity.class);
        RecyclerView chat = kim.view(R.id.message_recycler);
        // The server pages 20 at a time; the list asks for more at the top, once its last update
        // is half a second old.
        kim.waitUntil("the newest page", () -> chat.getAdapter().getItemCount() >= 20);
        Thread.sleep(600);
        chat.scrollToPosition(0);
        kim.waitUntil("the older page", () -> chat.getAdapter().getItemCount() == 22);
        chat.scrollToPosition(0);
        kim.settle();
        assertEquals("Message 1", column(kim, R.id.message_recycler, R.id.tv_message).get(0));

        // A chat with someone the server does not know (a message notification's tap): its
        // history fails, so the spinner stops and the error shows over the usable form.
        DetailsSumActivity.createPendingIntent(context, true, "from_source_notif", true, "notify_chat",
                new ArrayList<>(Collections.singletonList("fb_12139"))).send();
        kim.opened(DetailsSumActivity.class);
        kim.waitUntil("the error", () -> kim.shown(R.id.tv_nodata));
        assertFalse(kim.shown(R.id.progress_bar));
        assertTrue(kim.shown(R.id.message_text));
    }
}
