// Stand-in for Magnet Message's MMX (com.magnet.mmx.client.api), a chat client whose server is not
// served here: a small working replacement with its chat server in this process. Users register and
// log in against the server's user table; a message sent to a user waits in that user's queue until
// the user is logged in and started (MMX.start), then reaches the registered listeners. Callbacks
// run on the main thread.
package com.magnet.mmx.client.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MMX {
    private static final String TAG = "MMX";

    public static class FailureCode {
        public static final FailureCode SERVER_AUTH_FAILED = new FailureCode(401, "SERVER_AUTH_FAILED");
        public static final FailureCode NOT_LOGGED_IN = new FailureCode(440, "NOT_LOGGED_IN");

        private final int value;
        private final String name;

        FailureCode(int value, String name) {
            this.value = value;
            this.name = name;
        }

        FailureCode(FailureCode code) {
            this(code.value, code.name);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof FailureCode && ((FailureCode) o).value == value;
        }

        @Override
        public int hashCode() {
            return value;
        }

        @Override
        public String toString() {
            return name + "(" + value + ")";
        }
    }

    public enum LoginReason {NOT_LOGGED_IN}

    public interface OnFinishedListener<T> {
        void onSuccess(T result);

        void onFailure(FailureCode code, Throwable ex);
    }

    public abstract static class EventListener {
        /** Returns true when the message is handled and later listeners need not see it. */
        public abstract boolean onMessageReceived(MMXMessage message);

        public boolean onMessageAcknowledgementReceived(MMXUser from, String messageId) {
            return false;
        }

        public boolean onLoginRequired(LoginReason reason) {
            return false;
        }
    }

    // The server: users, their passwords and the messages waiting for each.
    private static final Map<String, MMXUser> users = new HashMap<>();
    private static final Map<String, byte[]> passwords = new HashMap<>();
    private static final Map<String, List<MMXMessage>> queues = new HashMap<>();
    // This client.
    private static final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private static Context context;
    private static Properties settings;
    private static Intent wakeupIntent;
    private static MMXUser currentUser;
    private static boolean started;

    private MMX() {
    }

    /**
     * Reads the client settings (a properties file among the raw resources; "name" is required) and
     * starts the client afresh, as a new process does: no listeners, nobody logged in. The server
     * keeps its users and queues.
     */
    public static synchronized void init(Context ctx, int configResId) {
        Properties p = new Properties();
        try (InputStream in = ctx.getResources().openRawResource(configResId)) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read MMX settings", e);
        }
        if (p.getProperty("name") == null) throw new IllegalArgumentException("MMX settings have no name");
        context = ctx.getApplicationContext();
        settings = p;
        listeners.clear();
        currentUser = null;
        started = false;
        Log.d(TAG, "init " + p.getProperty("name") + " at " + p.getProperty("host"));
    }

    public static void registerListener(EventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public static synchronized void registerWakeupBroadcast(Intent intent) {
        wakeupIntent = intent;
    }

    public static void login(String username, byte[] password, final OnFinishedListener<Void> listener) {
        final FailureCode failure;
        synchronized (MMX.class) {
            if (settings == null) throw new IllegalStateException("MMX.init not called");
            if (username == null || !users.containsKey(username)) {
                failure = MMXUser.FailureCode.USER_NOT_FOUND;
            } else if (!Arrays.equals(passwords.get(username), password)) {
                failure = FailureCode.SERVER_AUTH_FAILED;
            } else {
                failure = null;
                if (currentUser == null || !currentUser.equals(users.get(username))) started = false;
                currentUser = users.get(username);
            }
        }
        // The server is in this process, so a login on the main thread is answered at once.
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess(null);
                else listener.onFailure(failure, null);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) answer.run();
        else post(answer);
    }

    /** Starts receiving: what waits for the logged-in user is delivered, and what comes later. */
    public static synchronized void start() {
        if (currentUser == null) throw new IllegalStateException("not logged in");
        started = true;
        List<MMXMessage> waiting = queues.remove(currentUser.getUsername());
        if (waiting != null) for (MMXMessage m : waiting) deliver(m);
    }

    public static synchronized MMXUser getCurrentUser() {
        return currentUser;
    }

    static synchronized MMXUser.FailureCode register(MMXUser user, byte[] password) {
        String name = user.getUsername();
        if (name == null || name.trim().isEmpty()) return MMXUser.FailureCode.REGISTRATION_INVALID_USERNAME;
        if (users.containsKey(name)) return MMXUser.FailureCode.REGISTRATION_USER_ALREADY_EXISTS;
        users.put(name, new MMXUser(name, user.getDisplayName()));
        passwords.put(name, password.clone());
        return null;
    }

    static synchronized boolean changeDisplayName(MMXUser user, String displayName) {
        if (currentUser == null || !currentUser.equals(user)) return false;
        currentUser.displayName = displayName;
        user.displayName = displayName;
        return true;
    }

    /**
     * Sends from the logged-in user. Each recipient gets a copy whose recipients are everyone in the
     * conversation, the sender included (a reply to all reaches the same people).
     */
    static synchronized String send(MMXMessage message, final MMXMessage.OnFinishedListener<String> listener) {
        if (currentUser == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener l : listeners) l.onLoginRequired(LoginReason.NOT_LOGGED_IN);
                    listener.onFailure(new MMXMessage.FailureCode(FailureCode.NOT_LOGGED_IN), null);
                }
            });
            return null;
        }
        final String id = UUID.randomUUID().toString();
        List<MMXUser> known = new ArrayList<>();
        final List<String> unknown = new ArrayList<>();
        for (MMXUser r : message.getRecipients()) {
            if (users.containsKey(r.getUsername())) known.add(users.get(r.getUsername()));
            else unknown.add(r.getUsername());
        }
        Set<MMXUser> everyone = new LinkedHashSet<>(known);
        everyone.add(currentUser);
        for (MMXUser r : known) {
            MMXMessage copy = new MMXMessage(id, currentUser, message.getContent(), new Date(), everyone);
            if (started && r.equals(currentUser)) {
                deliver(copy);
            } else {
                List<MMXMessage> queue = queues.get(r.getUsername());
                if (queue == null) queues.put(r.getUsername(), queue = new ArrayList<>());
                queue.add(copy);
                if (r.equals(currentUser) && wakeupIntent != null) context.sendBroadcast(wakeupIntent);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (unknown.isEmpty()) listener.onSuccess(id);
                else listener.onFailure(MMXMessage.FailureCode.INVALID_RECIPIENT, new IllegalArgumentException("unknown " + unknown));
            }
        });
        return id;
    }

    private static void deliver(final MMXMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : listeners) if (l.onMessageReceived(message)) break;
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
