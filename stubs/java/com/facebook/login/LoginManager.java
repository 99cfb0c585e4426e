// Stand-in for the Facebook SDK's LoginManager (com.facebook.login), not served here: signing in
// shows no Facebook screen; it answers the registered callback on the main thread with the account
// of the standin.account.* system properties (a fresh token each time), or cancels when none is set.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (!FacebookSdk.isInitialized()) throw new IllegalStateException("FacebookSdk.sdkInitialize not called");
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final Profile profile = Profile.getCurrentProfile();
        final FacebookCallback<LoginResult> target = callback;
        final AccessToken token = profile == null ? null
                : new AccessToken(UUID.randomUUID().toString(), profile.getId(), new ArrayList<>(permissions));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) return;
                if (token == null) target.onCancel();
                else target.onSuccess(new LoginResult(token));
            }
        });
    }
}
