/*
 * Shows one user's profile, either the signed-in user's own or another user's chosen through the
 * arguments, and adapts the visible controls to that choice. onCreateView injects dependencies and
 * views, settles userId and may start a local database load. Each onResume then fetches the full
 * profile, and its callback fills the header through updateUser, the rating, the certificate and
 * phone rows through checkUserType, and up to three partner pictures. The user, userId and orgId
 * fields are shared state written by these callbacks and read by later click handlers. Every
 * request runs on a new thread, delivers on the main thread and is registered with
 * addToSubscriptionList.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.GetInternalUsersAPI;
import rennetec.android.com.rideshare.entities.api.GetOrganizationsAPI;
import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.entities.model.Certificate;
import rennetec.android.com.rideshare.entities.model.ExPartnerShortInfo;
import rennetec.android.com.rideshare.entities.model.Organization;
import rennetec.android.com.rideshare.event.GetChatUserEvent;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.CrashlyticsHelper;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;
import rennetec.android.com.rideshare.logic.GetInternalUsersLogic;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;
import rennetec.android.com.rideshare.logic.ProfileLogic;
import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.view.activity.ChatActivity;
import rennetec.android.com.rideshare.view.activity.FeedbackActivity;
import rennetec.android.com.rideshare.view.activity.ProfileEditActivity;
import rennetec.android.com.rideshare.view.activity.ViewAllUsersActivity;
import rennetec.android.com.rideshare.view.activity.ViewCertificateActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProfileNewFragment extends MessageBoxFragment {
    @InjectView(R.id.tv_update_profile)
    TextView tvUpdateProfile;
    @InjectView(R.id.tv_feedback)
    TextView tvFeedback;
    @InjectView(R.id.tv_view_all_users)
    TextView tvViewAllUsers;
    @InjectView(R.id.top)
    View top;
    @InjectView(R.id.tv_top_title)
    TextView tvTop;
    @InjectView(R.id.img_top_menu)
    ImageView imgTop;
    @InjectView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @InjectView(R.id.tv_age)
    TextView tvAge;
    @InjectView(R.id.tv_work)
    TextView tvWork;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_phone_for_internal_user)
    TextView tvPhoneForInternalUser;
    @InjectView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @InjectView(R.id.tv_rate)
    TextView tvRate;
    @InjectView(R.id.img_confirm)
    ImageView imgConfirm;
    @InjectView(R.id.img_icon_sex)
    ImageView imgIconSex;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    @InjectView(R.id.rl_iden_title)
    RelativeLayout rlIdenTitle;
    @InjectView(R.id.rl_iden)
    RelativeLayout rlIden;
    @InjectView(R.id.rl_student_iden)
    RelativeLayout rlStudentIden;
    @InjectView(R.id.rl_driver_iden)
    RelativeLayout rlDriverIden;
    @InjectView(R.id.img_friend_1)
    CircleImageView imgFriend1;
    @InjectView(R.id.img_friend_2)
    CircleImageView imgFriend2;
    @InjectView(R.id.img_friend_3)
    CircleImageView imgFriend3;
    @InjectView(R.id.rl_group_friend)
    RelativeLayout rlGroupFriend;
    @InjectView(R.id.rl_organization)
    RelativeLayout rlOrganization;
    @InjectView(R.id.tv_organization)
    TextView tv_organization;
    @Inject
    ProfileLogic profileLogic;
    @Inject
    GetOrganizationsLogic getOrganizationsLogic;
    @Inject
    GetInternalUsersLogic getInternalUsersLogic;

    /**
     * Id of the profile shown. It is set in onCreateView and sent as the request's userId by
     * loadProfile, so onCreateView must run before onResume.
     */
    private String userId;

    /**
     * Last user loaded, from the database or from the detail response. It is null until one of
     * those callbacks runs, and it is read by checkUserType, the certificate click handlers and
     * editProfile.
     */
    private User user;

    private ArrayList<String> users;
    /**
     * Copied from the arguments; when true, another user's phone is shown regardless of that
     * user's privacy value.
     */
    private boolean canShowPhoneNumber;

    /**
     * Organization id from the last updateUser call that had one; its name is looked up once the
     * organization list arrives.
     */
    String orgId;

    List<Organization> organizations;
    /**
     * Maps organization id to name, rebuilt from scratch on every organization response.
     */
    HashMap<String, String> organizationMap;

    /**
     * Sets no "user" argument, so onCreateView treats the result as the own profile and isTab
     * falls back to true.
     */
    public static ProfileNewFragment newInstance() {
        Bundle args = new Bundle();
        ProfileNewFragment fragment = new ProfileNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the first element of users is stored, so the list must be non-empty; for ["a","b"] the
     * fragment shows user "a".
     */
    public static ProfileNewFragment newInstance(ArrayList<String> users, boolean isTab, boolean canShowPhoneNumber) {
        Bundle args = new Bundle();
        ProfileNewFragment fragment = new ProfileNewFragment();
        args.putString("user", users.get(0));
        args.putBoolean("isTab", isTab);
        args.putBoolean("canShowPhoneNumber", canShowPhoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty user gets the same own-profile handling as the no-argument factory.
     */
    public static ProfileNewFragment newInstance(String user, boolean isTab, boolean canShowPhoneNumber) {
        Bundle args = new Bundle();
        ProfileNewFragment fragment = new ProfileNewFragment();
        args.putString("user", user);
        args.putBoolean("isTab", isTab);
        args.putBoolean("canShowPhoneNumber", canShowPhoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_new, container, false);
        // Dependency injection and view binding both come before setupView, which dereferences the
        // bound views, and before loadProfile, which uses the injected logic.
        CloudBikeApp.get(getActivity()).inject(this);
        ButterKnife.inject(this, rootView);
        String user = getArguments().getString("user");
        boolean isTab = getArguments().getBoolean("isTab", true);
        // Absent flags default to isTab true, which keeps the top bar, and to canShowPhoneNumber
        // false.
        canShowPhoneNumber = getArguments().getBoolean("canShowPhoneNumber", false);
        // Outside a tab, the top bar with its title and menu icon is removed from the layout.
        if (!isTab) {
            top.setVisibility(View.GONE);
        }
        // An empty user counts as absent: the own id is used, and the locally stored user is drawn
        // right away while the network detail is pending. For another user, nothing is loaded
        // until onResume.
        if (user == null || user.equals("")) {
            userId = AP.getStringData(getActivity(), "string_user_key");
            loadDatabase();
        } else {
            userId = user;
        }
        setupView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the edit screen refetches and redraws the
        // profile.
        loadProfile();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Loads the own user from local storage by the same id used as userId in this case, and draws
     * it through updateUser.
     */
    private void loadDatabase() {
        Subscription subscription = DatabaseUtils.fetchUserAsync(getActivity(),
                AP.getStringData(getActivity(), "string_user_key")).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Storing the user lets editProfile pass it on even if the network detail
                        // never arrives.
                        ProfileNewFragment.this.user = user;
                        updateUser(user);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only printed; the views keep whatever the inflated layout
                        // or a network load already set.
                        throwable.printStackTrace();
                    }
                });

        addToSubscriptionList(subscription);
    }

    private void setupView() {
        // The top-bar menu icon opens the chat screen. The title and all three click handlers are
        // set the same way for every profile, and checkUserType later hides the buttons that do
        // not apply.
        imgTop.setVisibility(View.VISIBLE);
        imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ChatActivity.class);
                startActivity(i);
            }
        });
        tvTop.setText(getText(R.string.top_profile));
        tvUpdateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editProfile();
            }
        });
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFeedback();
            }
        });
        tvViewAllUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAllUsersActivity.start(getContext());
            }
        });
    }

    /**
     * Fetches the profile of userId as seen by the "string_user_key" id. A failure is printed and
     * reported in a toast, and leaves whatever the database load already showed.
     */
    private void loadProfile() {
        GetUsersDetailAPI.Request request = new GetUsersDetailAPI.Request();
        request.userId = userId;
        request.viewerId = AP.getStringData(getActivity(), "string_user_key");
        Subscription subscription = profileLogic.getUserDetail(request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetUsersDetailAPI.Response>() {
                    @Override
                    public void call(GetUsersDetailAPI.Response response) {
                        // user is assigned before checkUserType runs, because that method reads
                        // the field rather than the response.
                        user = response.user;
                        updateUser(response.user);
                        // Truncates to two decimals before formatting. For example, 4.276 becomes
                        // 4.27, which the one-decimal pattern then shows as 4.3, while a score
                        // below 0.01 truncates to 0.0 and shows as "...".
                        updateRatingScore(Math.floor(response.ratingScore * 100) / 100);
                        checkUserType(response.certificates);
                        updateFriends(response.partnerInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (getActivity() != null) {
                            // The toast is skipped once the fragment is detached, since
                            // getActivity then returns null.
                            Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        addToSubscriptionList(subscription);
    }

    private void updateRatingScore(double ratingScore) {
        // Exactly zero is treated as no rating yet. The "#.#" pattern drops a trailing zero, so
        // 4.0 shows as "4".
        if (ratingScore != 0.0) {
            DecimalFormat df = new DecimalFormat("#.#");
            tvRate.setText(String.valueOf(df.format(ratingScore)));
        } else {
            tvRate.setText("...");
        }
    }

    private void updateUser(User user) {
        // Only the first four characters of the birthday are shown, so a non-empty birthday must
        // have at least four; "1990-05-12" shows "1990". A missing birthday hides the age view,
        // and no later call here makes it visible again.
        if (user.getBirthDay() != null && !user.getBirthDay().equals("")) {
            tvAge.setText(user.getBirthDay().substring(0, 4));
        } else {
            tvAge.setVisibility(View.GONE);
        }
        // Each call, whether from the database or the network, posts the user on the default
        // EventBus as a GetChatUserEvent.
        EventBus.getDefault().post(new GetChatUserEvent(user));
        tvName.setText(user.getFirstName() + " " + user.getLastName());

        tvTitleInfo.setText(user.getSelfIntro());

        tvWork.setText(user.getJob());
        tvConfirm.setText(AC.getStatusFromCode(getActivity(), user.getStatus()));

        ImageLoader.getInstance().displayImage(user.getProfilePictureLink(), imgAvatar,
                ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));

        // Status 1 gets the check icon on a green background; any other status gets the cross on
        // red.
        if (user.getStatus() == 1) {
            imgConfirm.setImageResource(R.drawable.ic_check);
            imgConfirm.setBackgroundResource(R.drawable.drawable_bg_green_20dp);
        } else {
            imgConfirm.setImageResource(R.drawable.ic_cross_light);
            imgConfirm.setBackgroundResource(R.drawable.drawable_bg_red_20dp);
        }

        // Gender 1 and 2 pick the two icons, and any other value hides the icon. The two icon
        // branches set only the image, not the visibility.
        if (user.getGender() == 1) {
            imgIconSex.setImageResource(R.drawable.ic_male);
        } else if (user.getGender() == 2) {
            imgIconSex.setImageResource(R.drawable.ic_female);
        } else {
            imgIconSex.setVisibility(View.GONE);
        }

        // With an organization id, the full organization list is fetched and the row shows the
        // name mapped to orgId. Because updateUser can run twice, once from the database and once
        // from the network, a second fetch may start, and whichever response arrives last sets the
        // text.
        if (user.getOrganizationId() != null) {
            orgId = user.getOrganizationId();
            rlOrganization.setVisibility(View.VISIBLE);
            GetOrganizationsAPI.Request request = new GetOrganizationsAPI.Request();
            Subscription subscription = getOrganizationsLogic.getOrganizations(request)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<GetOrganizationsAPI.Response>() {
                        @Override
                        public void call(GetOrganizationsAPI.Response response) {
                            // The map is keyed by organization id. A duplicate id keeps the later
                            // name, and an id missing from the list gives a null lookup.
                            organizations = response.getOrganizations();
                            organizationMap = new HashMap<>();
                            for (Organization tmp : organizations) {
                                organizationMap.put(tmp.getOrganizationId(), tmp.getName());
                            }
                            if (organizationMap != null) {
                                tv_organization.setText(organizationMap.get(orgId));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed organization fetch is only printed, so the row stays
                            // visible with its existing text.
                            throwable.printStackTrace();
                        }
                    });
            addToSubscriptionList(subscription);
        }
        // The shown user's id and full name go to the helper's logUser on every update, including
        // when another user's profile is shown.
        CrashlyticsHelper.logUser(user.getId(), user.getFirstName() + " " + user.getLastName(), null);
    }

    /**
     * Chooses the layout by comparing the loaded user's id with the own id. The own profile gets
     * certificate rows, editing, feedback and the phone prompt; any other profile gets the phone
     * shown by privacy rules and the edit buttons hidden. Expects certificates to be non-null and
     * user to be set.
     */
    private void checkUserType(final List<Certificate> certificates) {
        if (user.getId().equals(AP.getStringData(getActivity(),
                "string_user_key"))) {
            rlIdenTitle.setVisibility(View.VISIBLE);
            if (certificates.size() > 0) {
                for (int i = 0; i < certificates.size(); i++) {
                    // pos is a final copy of i, so each click listener reads its own certificate.
                    // Type 5 shows rlDriverIden, type 3 shows rlIden, type 4 shows rlStudentIden,
                    // and other types show nothing. If two certificates share a type, the later
                    // one's listener replaces the earlier one's.
                    final int pos = i;
                    if (certificates.get(i).getType() == 5) {
                        rlDriverIden.setVisibility(View.VISIBLE);
                        rlDriverIden.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(getActivity(), ViewCertificateActivity.class);
                                i.putExtra("user", user);
                                Bundle bundle = new Bundle();
                                Certificate c = certificates.get(pos);
                                bundle.putString("idNumber", c.getIdNumber());
                                bundle.putString("regoDay", c.getRegoDay());
                                // The certificate screen receives the first two image links as
                                // front and back, so each certificate is expected to have at least
                                // two.
                                bundle.putString("frontImage", c.getImageLinks().get(0));
                                bundle.putString("backImage", c.getImageLinks().get(1));
                                bundle.putInt("type", c.getType());
                                i.putExtra("certificate", bundle);
                                startActivity(i);
                            }
                        });
                    } else if (certificates.get(i).getType() == 3) {
                        rlIden.setVisibility(View.VISIBLE);
                        rlIden.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(getActivity(), ViewCertificateActivity.class);
                                i.putExtra("user", user);
                                Bundle bundle = new Bundle();
                                Certificate c = certificates.get(pos);
                                bundle.putString("idNumber", c.getIdNumber());
                                bundle.putString("regoDay", c.getRegoDay());
                                bundle.putString("frontImage", c.getImageLinks().get(0));
                                bundle.putString("backImage", c.getImageLinks().get(1));
                                bundle.putInt("type", c.getType());
                                i.putExtra("certificate", bundle);
                                startActivity(i);
                            }
                        });
                    } else if (certificates.get(i).getType() == 4) {
                        rlStudentIden.setVisibility(View.VISIBLE);
                        rlStudentIden.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(getActivity(), ViewCertificateActivity.class);
                                i.putExtra("user", user);
                                Bundle bundle = new Bundle();
                                Certificate c = certificates.get(pos);
                                bundle.putString("idNumber", c.getIdNumber());
                                bundle.putString("regoDay", c.getRegoDay());
                                bundle.putString("frontImage", c.getImageLinks().get(0));
                                bundle.putString("backImage", c.getImageLinks().get(1));
                                // Only the type-4 row also passes the certificate's organization.
                                bundle.putString("organizationId", c.getOrganization());
                                bundle.putInt("type", c.getType());
                                i.putExtra("certificate", bundle);
                                startActivity(i);
                            }
                        });
                    }
                }
            }
            // An empty own phone turns the phone view into a prompt that opens the edit screen.
            if (user.getPhone().equals("")) {
                tvPhone.setText(getString(R.string.update));
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editProfile();
                    }
                });
            } else {
                // A real number drops the prompt look by clearing the background and using the
                // slate text color.
                tvPhone.setBackgroundColor(Color.TRANSPARENT);
                tvPhone.setTextColor(getResources().getColor(R.color.v3_slate));
                tvPhone.setText(user.getPhone());
            }
            tvUpdateProfile.setVisibility(View.VISIBLE);
            tvFeedback.setVisibility(View.VISIBLE);
            tvPhoneForInternalUser.setVisibility(View.GONE);
            // For the own profile, whether the view-all-users button shows depends on whether the
            // own id is in the internal users list.
            handleInternalUserCase();
        } else {
            rlIdenTitle.setVisibility(View.GONE);
            // For another user, the phone is shown when the caller allowed it or when the user's
            // privacy value is non-zero. Privacy 0 shows a notice whose tap explains why, and in
            // both showing cases an empty phone gives the not-updated text instead.
            if (canShowPhoneNumber) {
                if (user.getPhone().equals("")) {
                    tvPhone.setText(getString(R.string.not_update_number));
                } else {
                    tvPhone.setBackgroundColor(Color.TRANSPARENT);
                    tvPhone.setTextColor(getResources().getColor(R.color.v3_slate));
                    tvPhone.setText(user.getPhone());
                    // Tapping the number starts ACTION_CALL with a "tel:" URI built from the
                    // current user's phone; on Android this intent requires the call-phone
                    // permission.
                    tvPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + user.getPhone()));
                            startActivity(callIntent);
                        }
                    });
                }
            } else {
                if (user.getPrivacy() == 0) {
                    tvPhone.setText(getString(R.string.not_show_number));
                    tvPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getContext(), getString(R.string.Explain_not_show_number), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (user.getPhone().equals("")) {
                        tvPhone.setText(getString(R.string.not_update_number));
                    } else {
                        tvPhone.setBackgroundColor(Color.TRANSPARENT);
                        tvPhone.setTextColor(getResources().getColor(R.color.v3_slate));
                        tvPhone.setText(user.getPhone());
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + user.getPhone()));
                                startActivity(callIntent);
                            }
                        });
                    }
                }
            }
            tvUpdateProfile.setVisibility(View.GONE);
            tvFeedback.setVisibility(View.GONE);
            tvViewAllUsers.setVisibility(View.GONE);
            // Apart from the rules above, a viewer who is an internal user also gets the phone in
            // tvPhoneForInternalUser.
            handleInternalUserViewPhoneNumber(user);
        }
    }

    /**
     * Shows tvViewAllUsers only when the own id appears in the internal users list. An empty list
     * or an error hides it, and a non-empty list without the id leaves its visibility as it was.
     */
    private void handleInternalUserCase() {
        GetInternalUsersAPI.Request request = new GetInternalUsersAPI.Request();
        Observable<GetInternalUsersAPI.Response> observable = getInternalUsersLogic.getInternalUsers(request);
        Subscription subs = observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<GetInternalUsersAPI.Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tvViewAllUsers.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(GetInternalUsersAPI.Response response) {
                        // The loop returns at the first match, so duplicate entries of the own id
                        // make no difference.
                        if (!ListUtils.isEmpty(response.getUsers())) {
                            for (User user : response.getUsers()) {
                                if (user.getId().equals(AP.getStringData(getActivity(),
                                        "string_user_key"))) {
                                    tvViewAllUsers.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        } else {
                            tvViewAllUsers.setVisibility(View.GONE);
                        }
                    }
                });

        addToSubscriptionList(subs);
    }

    /**
     * Shows the viewed user's phone in a separate view when the viewer's own id is in the internal
     * users list, whatever the privacy setting. Each non-matching entry before the match hides the
     * view; for the list [A, viewer], A hides it, then the viewer entry shows it and returns.
     */
    private void handleInternalUserViewPhoneNumber(final User userBeingViewed) {
        GetInternalUsersAPI.Request request = new GetInternalUsersAPI.Request();
        Observable<GetInternalUsersAPI.Response> observable = getInternalUsersLogic.getInternalUsers(request);
        Subscription subs = observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<GetInternalUsersAPI.Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tvPhoneForInternalUser.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(GetInternalUsersAPI.Response response) {
                        if (!ListUtils.isEmpty(response.getUsers())) {
                            for (User user : response.getUsers()) {
                                if (user.getId().equals(AP.getStringData(getActivity(),
                                        "string_user_key"))) {
                                    tvPhoneForInternalUser.setVisibility(View.VISIBLE);
                                    // An empty phone shows the not-updated text with no call
                                    // handler; otherwise a tap dials the viewed user.
                                    if (userBeingViewed.getPhone().equals("")) {
                                        tvPhoneForInternalUser.setText(getString(R.string.not_update_number));
                                    } else {
                                        tvPhoneForInternalUser.setText(userBeingViewed.getPhone());
                                        tvPhoneForInternalUser.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                                callIntent.setData(Uri.parse("tel:" + userBeingViewed.getPhone()));
                                                startActivity(callIntent);
                                            }
                                        });
                                    }
                                    return;
                                } else {
                                    tvPhoneForInternalUser.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            tvPhoneForInternalUser.setVisibility(View.GONE);
                        }
                    }
                });

        addToSubscriptionList(subs);
    }

    /**
     * Shows at most three partner pictures in fixed slots. With five links only the first three
     * are loaded; with none, the group row and all slots keep the visibility they had.
     */
    private void updateFriends(ExPartnerShortInfo exPartnerShortInfo) {
        CircleImageView[] roundedImages = {imgFriend1, imgFriend2, imgFriend3};
        int size = exPartnerShortInfo.getPartnerPictureLinks().length;

        if (size > 0) {
            rlGroupFriend.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < size; i++) {
            // Stops at index 3 because only three image views exist.
            if (i >= 3) {
                break;
            } else {
                // Each used slot is made visible before its picture is loaded with the
                // loading-avatar placeholder.
                roundedImages[i].setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(exPartnerShortInfo.getPartnerPictureLinks()[i],
                        roundedImages[i], ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));
            }
        }
    }

    /**
     * Passes the user field, which is null if no load has finished, and passes the organization
     * name only when the organization row has text.
     */
    private void editProfile() {
        Intent i = new Intent(getActivity(), ProfileEditActivity.class);
        if (!tv_organization.getText().equals("")) {
            i.putExtra("orgName", tv_organization.getText());
        }
        i.putExtra("user", user);
        startActivity(i);
    }

    private void startFeedback() {
        Intent i = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(i);
    }
}
