/*
 * Lets the user edit their profile and push the changes to the server. onCreate injects the two
 * logic objects and reads the User and an optional organization name from the hosting activity's
 * intent. onCreateView binds the views and picks Facebook or Google+ as an import source,
 * depending on which id is non-empty; setupView then fills in the fields and wires up the
 * listeners. Saving builds an UpdateUserProfileAPI.Request from the User plus any non-empty field
 * text, and backs out of the screen on success. The image picking, organization selection (through
 * an EventBus event received between onStart and onStop) and Google+ connection flows each update
 * the user or send a request from their own callbacks.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.CheckEnoughCertificatesAPI;
import rennetec.android.com.rideshare.entities.api.UpdateUserProfileAPI;
import rennetec.android.com.rideshare.event.GetOrgToCertificateEvent;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.logic.ProfileEditLogic;
import rennetec.android.com.rideshare.logic.UpdateUserProfileLogic;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.AddDocActivity;
import rennetec.android.com.rideshare.view.activity.RequestVerificationActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The fragment is itself the Google API client's connection and failure listener, as wired in
 * buildGoogleApiClient.
 */
public class ProfileEditFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @InjectView(R.id.img_done)
    ImageView imgDone;
    @InjectView(R.id.img_close)
    ImageView imgClose;
    @InjectView(R.id.img_check_icon)
    ImageView imgCheckIcon;
    @InjectView(R.id.rl_add_iden)
    View addDocBtn;
    @InjectView(R.id.tv_confirm)
    View confirmBtn;

    @InjectView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @InjectView(R.id.tv_change_avatar)
    View tvChangeAvatar;
    @InjectView(R.id.edtFirstName)
    EditText edtFirstName;
    @InjectView(R.id.edtLastName)
    EditText edtLastName;

    @InjectView(R.id.edt_quote)
    EditText edtQuote;
    @InjectView(R.id.sw_show_phone)
    Switch switchShowPhone;
    @InjectView(R.id.edt_phone)
    EditText edtPhone;
    @InjectView(R.id.tv_show_phone)
    TextView tvShowPhone;
    @InjectView(R.id.tv_update_from_facebook)
    TextView tvUpdateFromFacebook;
    @InjectView(R.id.tv_is_verified)
    TextView tvVerified;
    @InjectView(R.id.edt_organization)
    EditText edtOrg;

    /**
     * Filled by the injection call in onCreate, so both logic objects are null before onCreate
     * runs.
     */
    @Inject
    ProfileEditLogic profileEditLogic;
    @Inject
    UpdateUserProfileLogic updateUserProfileLogic;

    /**
     * Read from the intent's "user" extra in onCreate; onCreateView and most handlers dereference
     * it.
     */
    private User user;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int CHANGE_PIC = 1;
    /**
     * Built only when the Facebook id is empty and the Google id is not; otherwise it stays null,
     * which onStop checks for.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Shown in edtOrg only when the user also has an organization id.
     */
    private String orgName;
    /**
     * Set from the chosen organization in onEventMainThread.
     */
    private String orgId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        ButterKnife.inject(this, rootView);
        // Facebook takes precedence when both ids are set. The label text chosen here is what the
        // label's click handler later compares, to decide which source to import from.
        if (!user.getFacebookId().equals("")) {
            tvUpdateFromFacebook.setText(getString(R.string.update_info_from_facebook_cap));
            tvUpdateFromFacebook.setVisibility(View.VISIBLE);
            // Initializes the Facebook SDK before updateFromFb reads the current Facebook profile.
            FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        } else if (!user.getGoogleId().equals("")) {
            tvUpdateFromFacebook.setText(getString(R.string.update_from_google_plus));
            tvUpdateFromFacebook.setVisibility(View.VISIBLE);
            mGoogleApiClient = buildGoogleApiClient();
        }
        setupView();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede any use of profileEditLogic or updateUserProfileLogic.
        CloudBikeApp.get(getActivity()).inject(this);
        Intent intent = getActivity().getIntent();
        user = intent.getParcelableExtra("user");
        // When the extra is absent, orgName stays null and edtOrg is left empty.
        if (intent.getStringExtra("orgName") != null) {
            orgName = intent.getStringExtra("orgName");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration runs from onStart to onStop, so organization events arriving while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        EventBus.getDefault().unregister(this);
    }

    private void setupView() {
        // With no key listener the field cannot be typed into, so choosing an organization happens
        // only through the OrganizationFragment picker, whose result arrives in onEventMainThread.
        edtOrg.setKeyListener(null);
        // Gaining focus opens the picker; the click listener below covers taps made while the
        // field already has focus.
        edtOrg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The picker is added over android.R.id.content and pushed on the back stack
                    // as "org", so Back removes it.
                    Fragment fragment = OrganizationFragment.newInstance();
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(android.R.id.content, fragment).addToBackStack("org").commit();
                }
            }
        });
        edtOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = OrganizationFragment.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment).addToBackStack("org").commit();
            }
        });
        imgCheckIcon.setImageDrawable(Utils.createCustomDrawable(getResources(), R.drawable.ic_check, 0xff4a5c69));
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // With no user, only the organization field and the close button are wired up.
        if (user != null) {
            ImageLoader.getInstance().displayImage(user.getProfilePictureLink(), imgAvatar);
            tvChangeAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(profileEditLogic.getPickPictureIntent(), CHANGE_PIC);
                }
            });
            // Empty values are skipped, so the layout's own text or hints stay visible.
            if (!user.getFirstName().equals("")) {
                edtFirstName.setText(user.getFirstName());
            }
            if (!user.getLastName().equals("")) {
                edtLastName.setText(user.getLastName());
            }
            if (!user.getSelfIntro().equals("")) {
                edtQuote.setText(user.getSelfIntro());
            }
            if (!user.getPhone().equals("")) {
                edtPhone.setText(user.getPhone());
            }
            // Only status 1 shows as verified; any other value shows as unverified.
            if (user.getStatus() == 1) {
                tvVerified.setText(getString(R.string.verified_cap));
            } else {
                tvVerified.setText(getString(R.string.un_verified_cap));
            }
            // Privacy 0 turns the switch off and any other value turns it on; doUpdate writes 1 or
            // 0 back, so a stored 2 left untouched is saved as 1.
            if (user.getPrivacy() == 0) {
                switchShowPhone.setChecked(false);
            } else {
                switchShowPhone.setChecked(true);
            }

            if (user.getOrganizationId() != null && orgName != null) {
                edtOrg.setText(orgName);
            }

            imgDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doUpdate();
                }
            });

            tvUpdateFromFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If neither id was set, the label keeps its layout text and these branches
                    // are skipped unless that text matches one of these strings.
                    if (tvUpdateFromFacebook.getText().equals(getString(R.string.update_info_from_facebook_cap))) {
                        updateFromFb();
                    } else if (tvUpdateFromFacebook.getText().equals(getString(R.string.update_from_google_plus))) {
                        // The result arrives asynchronously, in onConnected or onConnectionFailed.
                        mGoogleApiClient.connect();
                    }
                }
            });

            addDocBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Answers.getInstance().logCustom(new CustomEvent(AC.log_click_action)
                    .putCustomAttribute(AC.click_item, "add_doc_button"));
                    goAddDocActivity();
                }
            });

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs on a new thread and reports on the main thread. A success
                    // opens the verification request screen, while any error sends the user to add
                    // documents and shows a toast.
                    profileEditLogic.checkCanBeVerify()
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<CheckEnoughCertificatesAPI.Response>() {
                                @Override
                                public void call(CheckEnoughCertificatesAPI.Response response) {
                                    Intent intent = new Intent(getActivity(), RequestVerificationActivity.class);
                                    startActivity(intent);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    goAddDocActivity();
                                    Toast.makeText(getActivity(), R.string.test_please_add_doc, Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
        }
    }

    public void goAddDocActivity() {
        Intent intent = new Intent(getActivity(), AddDocActivity.class);
        // The organization id may be null if none has been set on the user.
        intent.putExtra("organizationId", user.getOrganizationId());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and so are other request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHANGE_PIC) {
                try {
                    // A failure while handling the chosen image lands in the catch below; failures
                    // during the upload go to the error callback instead.
                    profileEditLogic.handleChooseImage(data);
                    // The upload runs on the io scheduler and reports on the main thread. A
                    // 7-second timeout routes a slow upload to the error toast, and takeUntil
                    // stops delivery once the view is destroyed.
                    profileEditLogic.uploadImages()
                            .timeout(7, TimeUnit.SECONDS)
                            .takeUntil(preViewDestroyed())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String link) {
                                    //strip the leading character of the returned path
                                    user.setProfilePictureLink(AC.MAIN_SERVER + link.substring(1));
                                    ImageLoader.getInstance().displayImage(user.getProfilePictureLink(), imgAvatar);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    Toast.makeText(getContext(), getString(R.string.error_connect),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.cannot_get_image_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Starts from the values stored on the user, then overrides them with field text only where
     * the field is non-empty. An emptied first name, last name or phone therefore leaves that
     * request field at its default, and an emptied quote falls back to the stored self-intro.
     */
    public void doUpdate() {
        UpdateUserProfileAPI.Request request = new UpdateUserProfileAPI.Request();
        request.selfInfo = user.getSelfIntro();
        request.birthDay = user.getBirthDay();
        request.gender = user.getGender();
        request.id = user.getId();
        request.profilePictureLink = user.getProfilePictureLink();
        request.job = user.getJob();
        request.organizationId = user.getOrganizationId();
        // A checked switch maps to privacy 1 and an unchecked one to 0, matching how setupView
        // reads the value.
        if (switchShowPhone.isChecked()) {
            request.privacy = 1;
        } else {
            request.privacy = 0;
        }
        if (!edtFirstName.getText().toString().equals("")) {
            request.firstName = edtFirstName.getText().toString();
        }
        if (!edtLastName.getText().toString().equals("")) {
            request.lastName = edtLastName.getText().toString();
        }
        if (!edtQuote.getText().toString().equals("")) {
            request.selfInfo = edtQuote.getText().toString();
        }
        if (!edtPhone.getText().toString().equals("")) {
            request.phone = edtPhone.getText().toString();
        }
        updateUserProfile(request);
    }

    public void updateUserProfile(UpdateUserProfileAPI.Request request) {
        // Success closes the screen through onBackPressed. Errors are only printed, so the screen
        // stays open with no message; takeUntil drops results that arrive after the view is
        // destroyed.
        updateUserProfileLogic.updateUserProfile(request, user)
                .takeUntil(preViewDestroyed())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateUserProfileAPI.Response>() {
                    @Override
                    public void call(UpdateUserProfileAPI.Response response) {
                        getActivity().onBackPressed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void updateFromFb() {
        // Returns null when no Facebook profile is available, and then nothing changes. Otherwise
        // only the user and the form are updated; nothing is sent until Done is pressed.
        Profile facebookProfile = Profile.getCurrentProfile();
        if (facebookProfile != null) {
            user.setFirstName(facebookProfile.getFirstName());
            user.setLastName(facebookProfile.getLastName());
            // The avatar link is built from the Facebook profile id, asking for the large picture
            // size.
            user.setProfilePictureLink("https://graph.facebook.com/" + facebookProfile.getId() + "/picture?type=large");
            edtFirstName.setText(user.getFirstName());
            edtLastName.setText(user.getLastName());
            ImageLoader.getInstance().displayImage(user.getProfilePictureLink(), imgAvatar);
        }
    }

    /**
     * Requests the Plus API with the login scope and routes connection results to this fragment's
     * callbacks.
     */
    private GoogleApiClient buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN);
        return builder.build();
    }

    @Override
    public void onConnected(final @Nullable Bundle bundle) {
        // The Google profile is sent straight away, without going through the form, and the edit
        // fields are not refreshed. The display name fills firstName with lastName left empty, and
        // birthDay and organizationId are left unset, unlike in doUpdate.
        Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
        if (currentUser != null) {
            UpdateUserProfileAPI.Request request = new UpdateUserProfileAPI.Request();
            request.firstName = currentUser.getDisplayName();
            request.lastName = "";
            request.profilePictureLink = currentUser.getImage().getUrl();
            request.phone = user.getPhone();
            request.selfInfo = currentUser.getAboutMe();
            request.gender = currentUser.getGender();
            request.id = user.getId();
            request.privacy = user.getPrivacy();
            request.job = user.getJob();
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("Google")
                    .putSuccess(true));
            updateUserProfile(request);
        } else {
            // A null person is reported with the same connection message used in
            // onConnectionFailed.
            Toast.makeText(getActivity(), getString(R.string.please_check_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A suspended connection is ignored; no request is sent until onConnected runs again.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(getActivity(), getString(R.string.please_check_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by EventBus on the main thread. The chosen organization's id is stored on the user,
     * so that doUpdate and goAddDocActivity both send it.
     */
    public void onEventMainThread(GetOrgToCertificateEvent event) {
        edtOrg.setText(event.orgName);
        orgId = event.orgId;
        user.setOrganizationId(orgId);
        // Clearing focus lets the next tap give the field focus again, which reopens the picker
        // through the focus listener; the keyboard is then hidden.
        edtOrg.clearFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtOrg.getWindowToken(), 0);
    }
}
