package rennetec.android.com.rideshare;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.magnet.mmx.client.api.MMX;
import com.magnet.mmx.client.api.MMXMessage;
import com.magnet.mmx.client.api.MMXUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.chat.ChatUserHandlingLogic;
import rennetec.android.com.rideshare.chat.MyMessageStore;
import rennetec.android.com.rideshare.chat.PBMessageNew;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.RegisterAPI;
import rennetec.android.com.rideshare.helper.AP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chat (job 22): the login chain CloudBikeApp runs, and a message from one user to another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void initChat() {
        MMX.init(context, R.raw.pinbike);
    }

    /** Reacts to results the way CloudBikeApp does: not found → register, registered → login, logged in → start. */
    private class Chain implements ChatUserHandlingLogic.LoginHandler, ChatUserHandlingLogic.RegisterHandler {
        final List<String> steps = new ArrayList<>();
        final String id;

        Chain(String id) {
            this.id = id;
        }

        @Override
        public void handleLoginSuccess() {
            steps.add("login ok");
            MMX.start();
        }

        @Override
        public void handleLoginError(MMX.FailureCode code) {
            steps.add("login " + code);
            if (code.equals(MMXUser.FailureCode.USER_NOT_FOUND) || code.equals(MMXUser.FailureCode.SERVER_AUTH_FAILED)) {
                ChatUserHandlingLogic.register(context, id, this);
            }
        }

        @Override
        public void handleRegisterSuccess() {
            steps.add("register ok");
            ChatUserHandlingLogic.login(context, id, this);
        }

        @Override
        public void handleRegisterError(MMXUser.FailureCode code) {
            steps.add("register " + code);
            if (code.equals(MMXUser.FailureCode.REGISTRATION_USER_ALREADY_EXISTS)) ChatUserHandlingLogic.login(context, id, this);
        }
    }

    private void signIn(String id, String first, String last, Chain chain) throws Exception {
        User user = new Gson().fromJson("{\"user\":{\"id\":\"" + id + "\",\"firstName\":\"" + first
                + "\",\"lastName\":\"" + last + "\"}}", RegisterAPI.Response.class).user;
        DatabaseUtils.saveUser(context, user);
        AP.saveData(context, "string_user_key", id);
        ChatUserHandlingLogic.login(context, id, chain);
        for (int i = 0; i < 300 && !chain.steps.contains("login ok"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void unknownUserRegistersThenLogsInAndAgainLogsInStraightAway() throws Exception {
        Chain first = new Chain("fb_701");
        signIn("fb_701", "Lan", "Tran", first);
        assertEquals(Arrays.asList("login USER_NOT_FOUND(404)", "register ok", "login ok"), first.steps);
        assertEquals("fb_701", MMX.getCurrentUser().getUsername());
        assertEquals("Lan Tran", MMX.getCurrentUser().getDisplayName());

        Chain again = new Chain("fb_701");
        signIn("fb_701", "Lan", "Tran", again);
        assertEquals(Collections.singletonList("login ok"), again.steps);

        Chain twice = new Chain("fb_701");
        ChatUserHandlingLogic.register(context, "fb_701", twice);
        for (int i = 0; i < 300 && !twice.steps.contains("login ok"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("register REGISTRATION_USER_ALREADY_EXISTS(409)", "login ok"), twice.steps);
    }

    @Test
    public void messageWaitsForItsUserAndLandsUnderTheConversationTheChatOpens() throws Exception {
        signIn("fb_802", "Minh", "Le", new Chain("fb_802"));
        signIn("fb_801", "Lan", "Tran", new Chain("fb_801"));

        // What MessageEventListenerForLockScreen.reviewData stores for each incoming text.
        final List<MMXMessage> received = new ArrayList<>();
        MMX.EventListener listener = new MMX.EventListener() {
            @Override
            public boolean onMessageReceived(MMXMessage message) {
                received.add(message);
                String me = AP.getStringData(context, "string_user_key");
                String saveId = MyMessageStore.getChatKey(true, me, null, message);
                MyMessageStore.addMessage(saveId, message.getId(), message.getSender().getUsername(), null,
                        message.getContent().get("textContent").toString(), message.getTimestamp());
                return false;
            }
        };
        MMX.registerListener(listener);

        // fb_801 sends as MyChatFragment.doSendMessage does, and stores under its own chat key.
        Map<String, String> content = new HashMap<>();
        content.put("textContent", "See you at 8");
        content.put("messageNeedPull", "noNeedPull");
        Set<MMXUser> recipients = new HashSet<>();
        recipients.add(new MMXUser.Builder().username("fb_802").displayName("PinBike user").build());
        final List<String> sent = new ArrayList<>();
        String id = new MMXMessage.Builder().content(content).recipients(recipients).build().send(new MMXMessage.OnFinishedListener<String>() {
            @Override
            public void onSuccess(String s) {
                sent.add(s);
            }

            @Override
            public void onFailure(MMXMessage.FailureCode code, Throwable ex) {
                sent.add("failed " + code);
            }
        });
        assertNotNull(id);
        MyMessageStore.addMessage(MyMessageStore.getChatKey(new String[]{"fb_802"}), id, "fb_801",
                Collections.singletonList("fb_802"), "See you at 8", new Date());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(id), sent);
        assertTrue("waits until fb_802 is logged in", received.isEmpty());

        signIn("fb_802", "Minh", "Le", new Chain("fb_802"));
        shadowOf(Looper.getMainLooper()).idle();
        MMX.unregisterListener(listener);
        assertEquals(1, received.size());
        assertEquals("Lan Tran", received.get(0).getSender().getDisplayName());

        // fb_802's chat with fb_801 (MyChatFragment's key for partner ids [fb_801]) shows it.
        List<PBMessageNew> chat = MyMessageStore.getMessageList(MyMessageStore.getChatKey(new String[]{"fb_801"}));
        assertEquals(1, chat.size());
        assertEquals(id, chat.get(0).getMsgId());
        assertEquals("fb_801", chat.get(0).getSenderId());
        assertEquals("See you at 8", chat.get(0).getContent());
    }
}
