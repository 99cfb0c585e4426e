/*
 * Tests that drive the app's chat through the login path CloudBikeApp starts and then check who is
 * signed in, the stored messages and the notifications. Before each test, bootSettled waits until
 * the boot login has set ApplicationStatic.mmxLogin to LOGIN_FALSE, then registers the test
 * instance on the default EventBus. From then on, onEvent appends each MmxLoginEvent type to the
 * login list. chatLogin empties that list, starts a login through handleMMXProblem and blocks
 * until LOGIN_TRUE arrives, so each assertion on the list sees only the events of that one login.
 */
package rennetec.android.com.rideshare;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.magnet.mmx.client.api.MMX;
import com.magnet.mmx.client.api.MMXMessage;
import com.magnet.mmx.client.api.MMXUser;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.chat.ChatUserHandlingLogic;
import rennetec.android.com.rideshare.chat.MyMessageStore;
import rennetec.android.com.rideshare.chat.PBMessageNew;
import rennetec.android.com.rideshare.event.MmxLoginEvent;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chat through what CloudBikeApp sets up: its login chain and the message listener it registers. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Login event types in the order they arrived; onEvent adds to it and chatLogin clears it.
     */
    private final List<Integer> login = new ArrayList<>();

    /**
     * EventBus finds this handler by its name onEvent and its MmxLoginEvent parameter, once
     * bootSettled has registered this instance.
     */
    public void onEvent(MmxLoginEvent event) {
        login.add(event.type);
    }

    @Before
    public void bootSettled() throws Exception {
        StandIn.start();
        // With nobody signed in, the login the app starts at boot gives up (1002).
        StandIn.await(() -> ApplicationStatic.mmxLogin == ApplicationStatic.LOGIN_FALSE);
        // The default bus is shared by the whole process, so the matching unregister in the After
        // method keeps events from reaching a finished test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** The other phone's callbacks: nothing to do but succeed. */
    private static class Done<T> implements MMX.OnFinishedListener<T>, MMXUser.OnFinishedListener<T>, MMXMessage.OnFinishedListener<T> {
        /**
         * Every onFailure overload throws, so any failed step of the other phone's setup stops the
         * test; there are three overloads because each listener interface has its own FailureCode
         * type.
         */
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onFailure(MMX.FailureCode code, Throwable ex) {
            throw new AssertionError(code);
        }

        @Override
        public void onFailure(MMXUser.FailureCode code, Throwable ex) {
            throw new AssertionError(code);
        }

        @Override
        public void onFailure(MMXMessage.FailureCode code, Throwable ex) {
            throw new AssertionError(code);
        }
    }

    /** The app's chat login (BaseActivity's first screen runs it), until it reports success. */
    private void chatLogin() throws Exception {
        login.clear();
        // Starts the app's login chain again, the same way its first screen does.
        CloudBikeApp.get(context).handleMMXProblem();
        StandIn.await(() -> login.contains(ApplicationStatic.LOGIN_TRUE));
    }

    @Test
    public void anUnknownUserIsRegisteredForChatThenLoggedIn() throws Exception {
        StandIn.signIn(context, "6301", "Lan");
        chatLogin();
        // On the first login the user is unknown, so three events arrive: a login attempt, a
        // second attempt after registering, and then 1003.
        assertEquals("login, not found: register, login again", Arrays.asList(1001, 1001, 1003), login);
        assertEquals("fb_6301", MMX.getCurrentUser().getUsername());
        assertEquals("Lan Tran", MMX.getCurrentUser().getDisplayName());

        // The same account logs in again; it is already registered, so only two events come in.
        chatLogin();
        assertEquals(Arrays.asList(1001, 1003), login);
    }

    @Test
    public void aMessageWaitsForItsUserThenLandsInItsChatWithANotification() throws Exception {
        StandIn.signIn(context, "7201", "Lan");
        final List<String> registered = new ArrayList<>();
        // Lan is registered but not logged in, so the message sent below has a known recipient and
        // has to wait on the server until chatLogin.
        ChatUserHandlingLogic.register(context, "fb_7201", new ChatUserHandlingLogic.RegisterHandler() {
            @Override
            public void handleRegisterSuccess() {
                registered.add("fb_7201");
            }

            @Override
            public void handleRegisterError(MMXUser.FailureCode code) {
                throw new AssertionError(code);
            }
        });
        StandIn.await(() -> !registered.isEmpty());
        // The other user, on another phone: registered, logged in, sending as MyChatFragment does.
        byte[] password = "another phone".getBytes();
        new MMXUser.Builder().username("fb_7202").displayName("Minh Tran").build().register(password, new Done<Void>());
        MMX.login("fb_7202", password, new Done<Void>());
        Map<String, String> content = new HashMap<>();
        content.put("textContent", "See you at 8");
        content.put("messageNeedPull", "noNeedPull");
        // send returns the message id, which the test later matches against the stored message.
        String id = new MMXMessage.Builder().content(content)
                .recipients(Collections.singleton(new MMXUser.Builder().username("fb_7201").build())).build().send(new Done<String>());
        assertNotNull(id);

        chatLogin();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StandIn.await(() -> shadowOf(notifications).size() == 1);
        // The conversation is keyed by the other party's id, here the sender fb_7202.
        List<PBMessageNew> chat = MyMessageStore.getMessageList(MyMessageStore.getChatKey(new String[]{"fb_7202"}));
        assertEquals(1, chat.size());
        assertEquals(id, chat.get(0).getMsgId());
        assertEquals("fb_7202", chat.get(0).getSenderId());
        assertEquals("See you at 8", chat.get(0).getContent());

        Notification note = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Message from Minh Tran", shadowOf(note).getContentTitle().toString());
        assertEquals("See you at 8", shadowOf(note).getContentText().toString());
        // The notification's intent must open DetailsSumActivity with receiverIds set to the
        // sender, so that a tap opens this chat.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(DetailsSumActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Collections.singletonList("fb_7202"), open.getStringArrayListExtra("receiverIds"));
    }
}
