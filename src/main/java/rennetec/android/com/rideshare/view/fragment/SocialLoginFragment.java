/*
 * Drives first-run sign-in: the user logs in with Facebook or Google, and the collected profile is
 * registered with the server, possibly after a three-page tutorial gathers self-intro,
 * organization and phone. Every path fills one shared requestRegister: Facebook data arrives as a
 * JSONObject event, Google data through the GoogleApiClient callbacks, and tutorial pages post
 * update events that each set one field. On resume, a stored user key triggers automatic
 * re-registration from the locally saved User. A successful registration stores the returned id
 * and opens TabBarActivity. Each Rx subscription is handed to the base class's subscription list.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.chat.ChatUserHandlingLogic;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.entities.api.RegisterAPI;
import rennetec.android.com.rideshare.entities.model.ProfileModel;
import rennetec.android.com.rideshare.event.UpdateOrganizationEvent;
import rennetec.android.com.rideshare.event.UpdatePhoneNumberEvent;
import rennetec.android.com.rideshare.event.UpdateSelfIntroEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.ProfileLogic;
import rennetec.android.com.rideshare.logic.RegisterLogic;
import rennetec.android.com.rideshare.service.FacebookService;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SocialLoginFragment extends RxSubscriptionAndEventBusEasyFragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Number of tutorial pages. On the last index, TOTAL_PAGE - 1, the next button registers
     * instead of advancing.
     */
    private static final int TOTAL_PAGE = 3;
    /**
     * Created in onCreate. Besides performing the Facebook login, it holds the Google sign-in
     * progress state (0, 1 or 2) read and written by the callbacks below.
     */
    FacebookService fbService;

    /**
     * Rebuilt in each onCreateView. It is connected on a sign-in request and after a suspension,
     * and disconnected in onStop.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Resolution taken from the last failed Google connection; resolveSignInError launches it.
     */
    private PendingIntent mSignInIntent;
    private String catchAccount;
    private ProfileModel profileModel;

    private RelativeLayout facebookLoginButton;
    private RelativeLayout googleLoginButton;

    @Inject
    RegisterLogic registerLogic;

    @Inject
    ProfileLogic profileLogic;

    /**
     * Created only by the Facebook path in onEvent, and stays null on a Google login, which is why
     * register checks it for null.
     */
    ProgressDialog progressDialog;

    @InjectView(R.id.pager)
    ViewPager mPager;

    @InjectView(R.id.img_next)
    ImageView imgNext;

    @InjectView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @InjectView(R.id.rl_pager)
    View rlPager;

    private PagerAdapter mPagerAdapter;
    /**
     * One request object shared by every login path and by the tutorial update events. It is never
     * replaced, so fields set by one path stay set when another path runs.
     */
    private RegisterAPI.Request requestRegister = new RegisterAPI.Request();
    /**
     * Cleared, then set to true for a known account, by decideOnAccountExisted; read when that
     * lookup terminates.
     */
    private boolean isExisted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fbService = new FacebookService(getActivity(), SocialLoginFragment.this);
        // Registered here and unregistered in onDestroy. Facebook responses and tutorial updates
        // therefore reach this fragment from onCreate to onDestroy, not only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_login, container, false);
        // View injection must come before setupPager, which uses mPager and imgNext. Dependency
        // injection must come before any lookup or registration uses the logic fields.
        ButterKnife.inject(this, view);
        CloudBikeApp.get(getActivity()).inject(this);
        setupPager();

        facebookLoginButton = (RelativeLayout) view.findViewById(R.id.facebook_login_button);
        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbService.performLogin();
            }
        });
        googleLoginButton = (RelativeLayout) view.findViewById(R.id.google_login_button);
        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGooglePlayServicesAvailableAndLogin();
            }
        });

        // Restore the sign-in progress after the fragment is recreated
        if (savedInstanceState != null) {
            fbService.configSignInProgressFromBundle(savedInstanceState);
        }
        // Built after the sign-in state is restored. The client stays unconnected until
        // performGoogleLogin calls connect.
        mGoogleApiClient = buildGoogleApiClient();
        return view;
    }

    private void checkUser() {
        // A stored key means a user registered earlier. The loading overlay covers the login UI
        // while the saved profile is re-registered.
        if (AP.getStringData(getActivity(), "string_user_key") != null) {
            rlLoading.setVisibility(View.VISIBLE);

            LogUtil.e("User key check: string_user_key");
            // Loads the saved User from the local database on a new thread and handles the result
            // on the main thread.
            Subscription subscription = DatabaseUtils.fetchUserAsync(getActivity(), AP.getStringData(getActivity(), "string_user_key"))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User user) {

                            // A fresh request is built here, so the shared requestRegister is left
                            // untouched by automatic login.
                            RegisterAPI.Request request = new RegisterAPI.Request();
                            request.gender = user.getGender();
                            request.phone = user.getPhone();
                            request.birthDay = user.getBirthDay();
                            request.profilePictureLink = user.getProfilePictureLink();
                            request.type = user.getType();
                            request.selfIntro = user.getSelfIntro();
                            request.organizationId = user.getOrganizationId();

                            // Only the id that matches the account type is copied; a user of any
                            // other type gets neither id.
                            if (user.getType() == RegisterAPI.FACEBOOK) {
                                request.facebookId = user.getFacebookId();
                            } else if (user.getType() == RegisterAPI.GOOGLE) {
                                request.googleId = user.getGoogleId();
                            }

                            request.firstName = user.getFirstName();
                            request.lastName = user.getLastName();

                            // Re-registering with the stored profile acts as automatic login; on
                            // success it leads to afterLogin.
                            register(request);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // A failed lookup clears the stored key and reruns the check. Once the
                            // key reads back as null, the rerun hides the overlay and leaves the
                            // login buttons reachable.
                            AP.saveData(getActivity(), "string_user_key", null);
                            checkUser();
                        }
                    });
            addToSubscriptionList(subscription);
        } else {
            rlLoading.setVisibility(View.GONE);
        }
    }

    private GoogleApiClient buildGoogleApiClient() {
        // Requests the Plus API with the login scope. This fragment receives both the connection
        // callbacks and the failure callback.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN);
        return builder.build();
    }

    /**
     * Receives the Facebook profile posted on the EventBus; a null response does nothing.
     */
    public void onEvent(JSONObject fbResponse) {
        if (fbResponse != null) {
            // Shown as cancelable. decideOnAccountExisted dismisses it when no account is found,
            // and register dismisses it when registration ends.
            progressDialog = ProgressDialog.show(getActivity(),
                    getActivity().getString(R.string.title_waiting),
                    getActivity().getString(R.string.data_progress),
                    false, true);

            // optString returns an empty string for absent keys, so missing fields become empty
            // strings rather than null.
            String id = fbResponse.optString("id");
            String strBirthday = fbResponse.optString("birthday");
            String strFirstName = fbResponse.optString("first_name");
            String strLastName = fbResponse.optString("last_name");
            String email = fbResponse.optString("email");
            LogUtil.e("Facebook data response: " + id
                    + " |firstname: " + strFirstName
                    + " |lastname: " + strLastName
                    + " |email: " + email);

            profileModel = new ProfileModel(id, strBirthday, strFirstName, strLastName, email);

            requestRegister.facebookId = id;

            // Reorders a slash-separated month/day/year date into year, month, day with no
            // separators; for example, "12/31/1990" becomes "19901231". With fewer than three
            // parts, birthDay keeps its previous value.
            String[] birthDayStrings = strBirthday.split("/");
            if (birthDayStrings.length >= 3) {
                requestRegister.birthDay = birthDayStrings[2] + birthDayStrings[0] + birthDayStrings[1];
            }

            requestRegister.firstName = strFirstName;
            requestRegister.lastName = strLastName;
            requestRegister.email = email;
            requestRegister.type = RegisterAPI.FACEBOOK;
            // The picture link is built from the Facebook id alone.
            requestRegister.profilePictureLink = "https://graph.facebook.com/" + id + "/" + "picture?type=large";

            // Facebook accounts are looked up under the id with an "fb_" prefix.
            decideOnAccountExisted("fb_" + id);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only when connected. onStart does not reconnect, so a new Google sign-in
        // goes through performGoogleLogin.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        LogUtil.e("google onConnected");
        // A null person is treated as a connection problem and only produces a toast.
        Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
        if (currentUser != null) {
            LogUtil.e("current User: " + currentUser.getId() + "|" + currentUser.getBirthday());
            // 0: default sign-in state
            fbService.setSignInProgress(0);

            // Google data fills the shared request. firstName receives the full display name, and
            // lastName is not set on this path.
            requestRegister.birthDay = currentUser.getBirthday();
            requestRegister.firstName = currentUser.getDisplayName();
            requestRegister.gender = currentUser.getGender();
            requestRegister.googleId = currentUser.getId();
            requestRegister.profilePictureLink = currentUser.getImage().getUrl();
            requestRegister.type = RegisterAPI.GOOGLE;

            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("Google")
                    .putSuccess(true));

            // Unlike the Facebook path, no account lookup is made here; the tutorial pager is
            // shown directly.
            showPager();
        } else {
            Toast.makeText(getActivity(), getString(R.string.please_check_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("Google")
                .putSuccess(false));

        LogUtil.e("onConnectionFailed: ConnectionResult.getErrorCode() = "
                + result.getErrorCode());
        // The checks run in order. API unavailable only logs, and a network error shows a toast.
        // Any other error is stored for resolution unless a resolution is already running (state
        // 2), and it is launched only when the user asked to sign in (state 1).
        if (result.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
            LogUtil.e("API Unavailable.");
        } else if (result.getErrorCode() == ConnectionResult.NETWORK_ERROR) {
            Toast.makeText(getContext(), getContext().getString(R.string.please_check_connection), Toast.LENGTH_LONG).show();
        } else if (fbService.getSignInProgress() != 2) {
            // 2: resolution already in progress, 1: sign-in requested
            mSignInIntent = result.getResolution();
            if (fbService.getSignInProgress() == 1) {
                resolveSignInError();
            }
        }

        // Runs after every branch, so the Google button is re-enabled even if it was disabled by a
        // cancelled Play services dialog.
        onSignedOut();
    }

    /**
     * Looks up the account with catchAccount as both the user and the viewer; a null id does
     * nothing.
     */
    public void decideOnAccountExisted(final String catchAccount) {
        if (catchAccount != null) {
            // Reset before each lookup so a previous result cannot carry over.
            isExisted = false;
            GetUsersDetailAPI.Request request = new GetUsersDetailAPI.Request();
            request.userId = catchAccount;
            request.viewerId = catchAccount;

            Subscription subscription = profileLogic.getUserDetail(request)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (isExisted) {
                                register(requestRegister);
                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                showPager();
                            }
                        }
                    })
                    .subscribe(new Action1<GetUsersDetailAPI.Response>() {
                        @Override
                        public void call(GetUsersDetailAPI.Response response) {
                            // A non-null response marks the account as existing. It also copies
                            // the saved self-intro and organization into the shared request,
                            // replacing any tutorial values.
                            if (response != null) {
                                isExisted = true;

                                requestRegister.selfIntro = response.user.getSelfIntro();
                                requestRegister.organizationId = response.user.getOrganizationId();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
            addToSubscriptionList(subscription);
        }
    }

    private void checkGooglePlayServicesAvailableAndLogin() {
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getActivity());

        if (status != ConnectionResult.SUCCESS) {
            // A recoverable status shows the Play services error dialog with request code 0.
            // Cancelling the dialog disables the Google button until onSignedOut re-enables it.
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                Dialog errorDialog = GooglePlayServicesUtil
                        .getErrorDialog(status, getActivity(),
                                0);
                errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        googleLoginButton.setEnabled(false);
                    }
                });
                errorDialog.show();
            } else {
                Toast.makeText(getActivity(), "This device is not supported.",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            performGoogleLogin();
        }
    }

    public void performGoogleLogin() {
        // 1: sign-in requested
        fbService.setSignInProgress(1);
        // connect reports back through onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
    }


    private void onSignedOut() {
        googleLoginButton.setEnabled(true);
    }

    private void resolveSignInError() {
        // Without a stored resolution nothing is launched and the sign-in state is left as it was.
        if (mSignInIntent != null) {
            try {
                // 2: resolution in progress; request code 0
                fbService.setSignInProgress(2);
                // Starts the resolution through the host activity with request code 0, no fill-in
                // intent and no flags.
                getActivity().startIntentSenderForResult(mSignInIntent.getIntentSender(),
                        0, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                LogUtil.e("Sign in intent could not be sent: "
                        + e.getLocalizedMessage());
                // Try connecting again
                fbService.setSignInProgress(1);
                // After falling back to state 1 and reconnecting, a further failure is resolved
                // again through onConnectionFailed.
                mGoogleApiClient.connect();
            }
        } else {
            LogUtil.e("error from google");
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects whatever the suspension cause.
        mGoogleApiClient.connect();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the sign-in state so that onCreateView can restore it after recreation.
        outState.putInt("sign_in_progress", fbService.getSignInProgress());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen with a stored key retries automatic
        // login.
        checkUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Facebook service after the default handling.
        fbService.callActivityResult(requestCode, resultCode, data);
    }

    private void afterLogin(String userId) {
        // Storing the id makes later resumes take the automatic-login path in checkUser. Finishing
        // the activity removes this screen from the back stack.
        AP.saveData(getActivity(), "string_user_key", userId);

        Intent i = new Intent(getActivity(), TabBarActivity.class);
        startActivity(i);
        getActivity().finish();
    }

    private void showPager() {
        rlPager.setVisibility(View.VISIBLE);
    }

    /**
     * The progress dialog appears on subscribe and is dismissed on completion or error. On success the user
     * is saved and the chat user updated.
     */
    private void register(RegisterAPI.Request request) {
        Subscription subscription = registerLogic.register(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .subscribe(new Action1<RegisterAPI.Response>() {
                    @Override
                    public void call(RegisterAPI.Response response) {
                        // Stores the returned id and opens the main screen, then updates the chat
                        // user from the same response in this callback.
                        afterLogin(response.user.getId());
                        ChatUserHandlingLogic.updateMMXUser(response.user);
                        LogUtil.e("Login success from server");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        LogUtil.e("Login error from server");
                        // The toast appears only when no key is stored. A failed automatic login
                        // therefore retries silently, while a failed fresh login reports the
                        // error. Either way the key is cleared and checkUser runs again, hiding
                        // the loading overlay.
                        if (AP.getStringData(getActivity(), "string_user_key") == null) {
                            Toast.makeText(getActivity(),
                                    getString(R.string.error_connect),
                                    Toast.LENGTH_SHORT).show();
                        }
                        AP.saveData(getActivity(), "string_user_key", null);
                        checkUser();
                    }
                });
        addToSubscriptionList(subscription);
    }

    private void setupPager() {
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pages 0 and 1 advance. On the last page, registration needs a phone number,
                // which is set here only through UpdatePhoneNumberEvent.
                if (mPager.getCurrentItem() < TOTAL_PAGE - 1) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                } else {
                    if (TextUtils.isEmpty(requestRegister.phone)) {
                        Toast.makeText(getActivity(), getString(R.string.error_phone_number), Toast.LENGTH_SHORT).show();
                    } else {
                        register(requestRegister);
                    }
                }
            }
        });

        // Uses the child fragment manager for the tutorial pages.
        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last page (TOTAL_PAGE - 1). The button shows a check on a
                // green background there and an arrow elsewhere.
                if (position == 2) {
                    imgNext.setBackgroundResource(R.drawable.bg_next_green_button);
                    imgNext.setImageResource(R.drawable.ic_check_light);
                } else {
                    imgNext.setBackgroundResource(R.drawable.bg_next_button);
                    imgNext.setImageResource(R.drawable.ic_arrow_next);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Any position past 1 yields the phone page; getCount keeps positions within 0 through
            // 2.
            return position == 0 ? new TutoSelfIntroFragment() : position == 1 ? new TutoSchoolFragment() : new TutoPhoneFragment();
        }

        @Override
        public int getCount() {
            return TOTAL_PAGE;
        }
    }


    /**
     * Tutorial pages post these events, which greenrobot EventBus delivers on the main thread.
     * Each handler sets one field of the shared request, so the last value posted wins.
     */
    public void onEventMainThread(UpdatePhoneNumberEvent updatePhoneNumberEvent) {
        requestRegister.phone = updatePhoneNumberEvent.phoneNumber;
    }

    public void onEventMainThread(UpdateSelfIntroEvent updateSelfIntroEvent) {
        requestRegister.selfIntro = updateSelfIntroEvent.selfIntro;
    }

    public void onEventMainThread(UpdateOrganizationEvent updateOrganizationEvent) {
        requestRegister.organizationId = updateOrganizationEvent.organizationId;
    }
}
