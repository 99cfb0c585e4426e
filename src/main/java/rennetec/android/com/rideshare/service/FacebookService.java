/*
 * Wraps the Facebook SDK for sign-in and sharing. performLogin registers a callback on the shared
 * LoginManager and then starts the permission request. On success, a Graph "me" request runs, and
 * its JSON is posted on EventBus. The host must forward its activity results to
 * callActivityResult, which feeds them to the CallbackManager and also handles Google resolution
 * results. The login constructor initializes the SDK, while each share method initializes it
 * itself, so the no-argument instance is enough for sharing.
 */
package rennetec.android.com.rideshare.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.view.fragment.SocialLoginFragment;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Facebook sign-in and sharing. Sign-in posts the Facebook profile (id, birthday as MM/dd/yyyy,
 * first_name, last_name, email) as a JSONObject on the EventBus, on the main thread, for
 * SocialLoginFragment.onEvent. It also keeps the fragment's Google sign-in progress: 0 default,
 * 1 sign-in requested, 2 a resolution running, whose result comes back with request code 0.
 */
public class FacebookService {
    /**
     * A result with this request code is treated as the end of a Google sign-in resolution. Every
     * result, whatever its code, still goes to the Facebook CallbackManager first.
     */
    private static final int REQUEST_GOOGLE_RESOLUTION = 0;
    private Activity activity;
    private SocialLoginFragment fragment;
    /**
     * Held only in memory. configSignInProgressFromBundle restores it after recreation, and the
     * fragment reads and writes it through the getter and setter.
     */
    private int signInProgress;
    /**
     * One manager per instance. It only receives activity results that are passed in through
     * callActivityResult.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * For sharing only.
     */
    public FacebookService() {
    }

    /**
     * performLogin uses activity, and the resolution branch of callActivityResult uses fragment.
     * Both are only set by this constructor.
     */
    public FacebookService(Activity activity, SocialLoginFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
    }

    public void performLogin() {
        // The callback is registered on each call, before login starts, so the result that arrives
        // through callbackManager always has a handler.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Answers.getInstance().logLogin(new LoginEvent().putMethod("Facebook").putSuccess(true));
                // Only the profile fetched with the token is posted; the login result itself is
                // not.
                requestProfile(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                // On cancel, nothing is posted and no analytics event is logged.
                LogUtil.e("Facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Answers.getInstance().logLogin(new LoginEvent().putMethod("Facebook").putSuccess(false));
                LogUtil.e("Facebook login error: " + error.getMessage());
            }
        });
        // email and user_birthday are needed for the email and birthday fields in the profile
        // request below.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email", "user_birthday"));
    }

    private void requestProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // Answered on the main thread; a failed request has no object, and EventBus takes no null.
                if (object != null) EventBus.getDefault().post(object);
            }
        });
        Bundle parameters = new Bundle();
        // Limits the profile JSON to these keys. A key can still be missing when the user declined
        // that permission.
        parameters.putString("fields", "id,birthday,first_name,last_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void configSignInProgressFromBundle(Bundle savedInstanceState) {
        // A missing key falls back to 0. The bundle itself must not be null.
        signInProgress = savedInstanceState.getInt("sign_in_progress", 0);
    }

    public int getSignInProgress() {
        return signInProgress;
    }

    public void setSignInProgress(int signInProgress) {
        this.signInProgress = signInProgress;
    }

    /**
     * The end of a Google sign-in resolution: when it succeeded, sign-in is requested again and the
     * client reconnects; when it was cancelled, the progress goes back to 0.
     */
    public void callActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code, so a Facebook login result is handled even when its code
        // equals the Google one.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOOGLE_RESOLUTION) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful resolution, the fragment starts its Google login again.
                fragment.performGoogleLogin();
            } else {
                signInProgress = 0;
            }
        }
    }

    public void shareLink(Activity activity, String url, String title, String description, String pictureUrl) {
        // Initialized on every share because this instance may have been built with the
        // no-argument constructor.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        ShareDialog.show(activity, new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setContentTitle(title)
                .setContentDescription(description)
                .setImageUrl(Uri.parse(pictureUrl))
                .build());
    }

    public void shareImageByBitmap(Activity activity, Bitmap bitmap, String note) {
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        ShareDialog.show(activity, new SharePhotoContent.Builder()
                .addPhoto(new SharePhoto.Builder().setBitmap(bitmap).setCaption(note).build())
                .build());
    }
}
