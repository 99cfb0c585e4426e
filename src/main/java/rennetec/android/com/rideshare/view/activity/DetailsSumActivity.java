/*
 * Shows a trip partner's details in a pager: trip details, profile and chat when a planned trip
 * was passed, or only profile and chat otherwise. onCreate reads every extra into fields, injects
 * dependencies and views, then builds the pager; its adapter reads those same fields when it
 * creates each fragment. Three header icons, the page-change listener and TapEvent posts on the
 * EventBus keep the icon tints and the current page in step. onStart sends one interest request
 * per receiver id when the screen was opened from a trip, and onStop cancels those subscriptions.
 * A GetChatUserEvent fills the header's name, avatar and role.
 */
package rennetec.android.com.rideshare.view.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripBaseSetup;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.chat.MyChatFragment;
import rennetec.android.com.rideshare.entities.api.InterestedInAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.event.GetChatUserEvent;
import rennetec.android.com.rideshare.event.TapEvent;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;
import rennetec.android.com.rideshare.logic.InterestedInLogic;
import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.custom.NonSwipeableViewPager;
import rennetec.android.com.rideshare.view.fragment.ProfileNewFragment;
import rennetec.android.com.rideshare.view.fragment.TripDetailsNewFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DetailsSumActivity extends AppCompatActivity {

    private NonSwipeableViewPager viewPager;
    /**
     * Applied in onResume. With three pages, a limit of 2 keeps every page alive from any
     * position: from page 0, pages 1 and 2 stay created.
     */
    private final int MAX_TAB_OFF_SCREEN = 2;

    /**
     * Read from intent extras in onCreate. showTripDetails is recomputed there from whether a
     * "plannedTrip" extra exists, so its initializer does not decide the tab layout.
     */
    private boolean showChat;
    private boolean showTripDetails = true;
    private boolean dismissInvite;

    /**
     * Set to -1 when the intent lacks "myPlannedTripId"; it is only passed on to the trip details
     * fragment.
     */
    private long myPlannedTripId;

    private String fromSource;
    private String lastPrice;

    private PlannedTrip plannedTrip;
    private PlannedTrip partnerPlannedTrip;
    private User user;
    private User partnerUser;

    /**
     * Icon order matches TabsPagerAdapter page order, so tabs_icon[length-1] is the chat icon and
     * tabs_icon[length-2] the profile icon in both arrays. With a trip, length 3 gives message at
     * 2, profile at 1 and road at 0.
     */
    private int[] tabs_icon_with_trip = {R.drawable.ic_road, R.drawable.ic_profile, R.drawable.ic_message};
    /**
     * Set in onCreate to one of the two arrays; every icon lookup and the chat start index derive
     * from its length.
     */
    private int[] tabs_icon;
    private int[] tabs_icon_non_trip = {R.drawable.ic_profile, R.drawable.ic_message};

    /**
     * Replaced in onCreate by the "receiverIds" extra, which is null when the intent carries none.
     */
    private ArrayList<String> receiverIds = new ArrayList<>();

    @Inject
    InterestedInLogic interestedInLogic;

    /**
     * Created in onCreate, before onStart adds to it; holds interest-request subscriptions until
     * onStop.
     */
    List<Subscription> lsInterestedInSubscription;

    @InjectView(R.id.tv_name)
    TextView tvName;

    @InjectView(R.id.tv_role)
    TextView tvRole;

    @InjectView(R.id.img_avatar)
    CircleImageView imgAvatar;

    @InjectView(R.id.img_back)
    View imgBack;

    @InjectView(R.id.to_message)
    ImageView imgMessage;

    @InjectView(R.id.to_profile)
    ImageView imgProfile;

    @InjectView(R.id.to_road)
    ImageView imgRoad;


    /**
     * Puts the trip, user, id and source extras plus a one-element receiver list holding the
     * user's id, so the profile and chat tabs target that user. user must be non-null because
     * getId is called on it.
     */
    public static void startDetailsSumActivity(Context activity, PlannedTrip plannedTrip, long myPlannedTripId, User user, String fromSource) {
        Intent detailIntent = new Intent(activity, DetailsSumActivity.class);
        detailIntent.putExtra("plannedTrip", plannedTrip);
        detailIntent.putExtra("user", user);
        detailIntent.putExtra("myPlannedTripId", myPlannedTripId);
        detailIntent.putExtra("fromSource", fromSource);

        ArrayList<String> listUser = new ArrayList<>();
        listUser.add(user.getId());
        detailIntent.putStringArrayListExtra("receiverIds", listUser);
        activity.startActivity(detailIntent);
    }

    /**
     * The intent carries no "plannedTrip" extra, so the activity opens in two-tab mode; showChat
     * makes it open on the chat tab.
     */
    public static PendingIntent createPendingIntent(Context activity, boolean showChat, String from, boolean canClearTop, String notify_type, ArrayList<String> receiverIds) {
        Intent returnIntent = new Intent(activity, DetailsSumActivity.class);
        if (canClearTop)
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        returnIntent.putExtra("showChat", showChat);
        returnIntent.putExtra("fromSource", from);
        returnIntent.putExtra("notifyType", notify_type);
        returnIntent.putStringArrayListExtra("receiverIds", receiverIds);

        // Masking with 0xfffffff keeps the low 28 bits, so the request code is a non-negative int
        // that changes with time. Distinct request codes stop getActivity from returning an
        // earlier PendingIntent for an equal intent, and FLAG_ONE_SHOT lets this one be used once.
        final int iUniqueId = (int) (System.currentTimeMillis() & 0xfffffff);
        return PendingIntent.getActivity(activity, iUniqueId, returnIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sender id for the interest requests, taken from AP.getStringData under
        // "string_user_key".
        final String me = AP.getStringData(this, "string_user_key");

        // Handle user interest
        if ("from_source_trip".equals(fromSource)) {

            // Runs on every onStart, so each return to the foreground resends a request for every
            // receiver.
            if (!ListUtils.isEmpty(receiverIds)) {

                for (String receiveId : receiverIds) {

                    Answers.getInstance().logCustom(new CustomEvent(AC.log_click_action)
                            .putCustomAttribute(AC.click_item, AC.interested_in));

                    final InterestedInAPI.Request request = new InterestedInAPI.Request(me, receiveId);
                    final Observable<InterestedInAPI.Response> observable = interestedInLogic.InterestedIn(request);
                    // Work is subscribed and observed on new threads. Both callbacks are empty, so
                    // responses and errors are discarded; the subscription is kept only so onStop
                    // can cancel a request still in flight.
                    Subscription subscription = observable.observeOn(Schedulers.newThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(new Action1<InterestedInAPI.Response>() {
                                @Override
                                public void call(InterestedInAPI.Response response) {
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });

                    lsInterestedInSubscription.add(subscription);
                }
            }
        }
    }

    @Override
    protected void onStop() {

        // Only live subscriptions are cancelled. The list is never cleared, so later onStop calls
        // skip entries that are already unsubscribed.
        if (!ListUtils.isEmpty(lsInterestedInSubscription)) {
            for (Subscription subscription : lsInterestedInSubscription) {

                if (subscription != null && !subscription.isUnsubscribed())
                    subscription.unsubscribe();
            }
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_sum);

        // Injection must happen before onStart, which uses interestedInLogic. ButterKnife must
        // bind the header views before the click listeners below are set on them.
        CloudBikeApp.get(getApplicationContext()).inject(this);
        ButterKnife.inject(this);

        plannedTrip = getIntent().getParcelableExtra("plannedTrip");
        // Neither static launcher in this class sets the partner extras, so they are null unless
        // some other caller supplies them.
        partnerPlannedTrip = getIntent().getParcelableExtra("partnerPlannedTrip");

        user = getIntent().getParcelableExtra("user");
        partnerUser = getIntent().getParcelableExtra("partnerUser");

        dismissInvite = getIntent().getBooleanExtra("dismissInvite", false);

        myPlannedTripId = getIntent().getLongExtra("myPlannedTripId", -1);

        lastPrice = getIntent().getStringExtra("lastPrice");
        showChat = getIntent().getBooleanExtra("showChat", false);
        fromSource = getIntent().getStringExtra("fromSource");
        receiverIds = getIntent().getStringArrayListExtra("receiverIds");

        // The tab layout depends only on whether a "plannedTrip" extra exists: three tabs with
        // trip details first, or two tabs otherwise.
        if (getIntent().getParcelableExtra("plannedTrip") != null) {
            showTripDetails = true;
            tabs_icon = tabs_icon_with_trip;
        } else {
            showTripDetails = false;
            tabs_icon = tabs_icon_non_trip;
        }

        // Opens from a notification are counted in Answers; the reason defaults to
        // "notify_unknown" when notifyType is missing or empty.
        if ("from_source_notif".equals(fromSource)) {

            String notifType = getIntent().getStringExtra("notifyType");
            if (TextUtils.isEmpty(notifType)) notifType = "notify_unknown";

            // Log when user come back to app from notif
            Answers.getInstance().logCustom(new CustomEvent("come_back_to_app_from_notif")
                    .putCustomAttribute("reason", notifType));
        }

        lsInterestedInSubscription = new ArrayList<>();

        if (ApplicationStatic.mmxLogin == 1002) {
            ((CloudBikeApp) getApplication()).handleMMXProblem();
        }

        // When opened from a notification, back first starts TabBarActivity, brought to front, and
        // then leaves this screen through onBackPressed.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("from_source_notif".equals(fromSource)) {
                    Intent intent = new Intent(getApplicationContext(), TabBarActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });
        // setUpViewPager must run before setUpImageIcons, because the icon listeners and the
        // showChat jump below use viewPager.
        setUpToolbar();
        setUpViewPager();

        setUpImageIcons();

        // Chat is always the last tab, index 2 with a trip and 1 without. Changing the page fires
        // onPageSelected, which retints the icons.
        if (showChat) viewPager.setCurrentItem(tabs_icon.length - 1);
    }

    /**
     * EventBus calls this on the main thread only while the activity is registered, between
     * onResume and onPause. It moves the pager to the posted tab position.
     */
    public void onEventMainThread(TapEvent event) {
        viewPager.setCurrentItem(event.getPosition());
    }

    /**
     * Shows the event user's name and avatar. The role line is hidden when plannedTrip or user is
     * null. If user matches the AP.getStringData id, the role comes from partnerPlannedTrip and is
     * hidden when partner data is missing; otherwise it comes from plannedTrip.
     */
    public void onEventMainThread(GetChatUserEvent event) {
        tvName.setVisibility(View.VISIBLE);
        imgAvatar.setVisibility(View.VISIBLE);
        tvName.setText(event.user.getFirstName() + " " + event.user.getLastName());
        ImageLoader.getInstance().displayImage(
                event.user.getProfilePictureLink(),
                imgAvatar,
                ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));
        if (plannedTrip == null || user == null) {
            tvRole.setVisibility(View.GONE);
        } else {
            tvRole.setVisibility(View.VISIBLE);
            if (user != null && user.getId().equals(
                    AP.getStringData(getApplicationContext(), "string_user_key")
            )) {
                if (partnerUser == null || partnerPlannedTrip == null) {
                    tvRole.setVisibility(View.GONE);
                } else {
                    tvRole.setText(new PlannedTripBaseSetup(getApplicationContext()).getRole(
                            partnerPlannedTrip.getRole()
                    ));
                }
            } else {
                tvRole.setText(new PlannedTripBaseSetup(getApplicationContext()).getRole(
                        plannedTrip.getRole()
                ));
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // onRestoreInstanceState runs after onStart, so the restored fromSource replaces the
        // intent value from onCreate only from then on, e.g. for the back button check.
        super.onRestoreInstanceState(savedInstanceState);

        if (null != savedInstanceState) {
            fromSource = savedInstanceState.getString("fromSource");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raises the limit from the 1 set in setUpViewPager each time the activity resumes.
        viewPager.setOffscreenPageLimit(MAX_TAB_OFF_SCREEN);
        // Registering in onResume and unregistering in onPause limits event delivery to the
        // foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tints the selected tab's icon white and the others light blue, then wires each icon to
     * select its tab and retint. The first selection is chat when showChat is set, profile without
     * a trip, and otherwise road, which is made visible only in that last case.
     */
    private void setUpImageIcons() {


        final int icon_length = tabs_icon.length;

        // With a trip, the road icon is tabs_icon[0] (3 - 3); without one, road_ic_pos is also 0.
        final int road_ic_pos;
        if (showTripDetails) {
            road_ic_pos = icon_length - 3;
        } else {
            road_ic_pos = 0;
        }

        // Setup icons on bar

        if (showChat) {
            imgMessage.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 1]));
            imgProfile.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 2]));

        } else if (!showTripDetails) {
            imgMessage.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 1]));
            imgProfile.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 2]));
        } else {
            imgRoad.setVisibility(View.VISIBLE);
            imgRoad.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 3]));
            imgMessage.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 1]));
            imgProfile.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 2]));
        }

        final int roadIndex = road_ic_pos;

        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // setCurrentItem also triggers onPageSelected, which recolors these same icons
                // again.
                viewPager.setCurrentItem(icon_length - 1);

                imgMessage.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 1]));
                imgProfile.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 2]));

                imgRoad.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[roadIndex]));
            }
        });

        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(icon_length - 2);
                imgProfile.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 2]));
                imgMessage.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 1]));

                imgRoad.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[roadIndex]));
            }
        });

        imgRoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(icon_length - 3);
                imgRoad.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[roadIndex]));
                imgMessage.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 1]));
                imgProfile.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 2]));
            }
        });
    }

    /**
     * Starts with an offscreen limit of 1; onResume later raises it to MAX_TAB_OFF_SCREEN.
     */
    private void setUpViewPager() {

        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Both icons are reset, and then the one for the selected position is whitened. In
                // the showChat or no-trip branch, position 0 maps to profile and 1 to chat. In the
                // trip branch, 0 maps to road, 1 to profile and 2 to chat, and only this branch
                // resets the road icon.
                final int icon_length = tabs_icon.length;
                // Reset all icons to default color
                imgMessage.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 1]));
                imgProfile.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 2]));

                if (showChat || !showTripDetails) {

                    if (position == 0) {
                        imgProfile.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 2]));
                    } else if (position == 1) {
                        imgMessage.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 1]));
                    }
                } else {
                    imgRoad.setImageDrawable(Utils.createLightBlueDrawable(getResources(), tabs_icon[icon_length - 3]));

                    if (position == 1) {
                        imgProfile.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 2]));
                    } else if (position == 2) {
                        imgMessage.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 1]));
                    } else if (position == 0) {
                        imgRoad.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs_icon[icon_length - 3]));
                    }
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Installs the toolbar as the action bar and then hides it at once; the header icons handle
     * navigation instead.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that onRestoreInstanceState can restore the source after the activity is
        // recreated.
        outState.putString("fromSource", fromSource);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up navigation opens TabBarActivity and finishes this screen, but still passes the
            // item to the superclass.
            case android.R.id.home:
                Intent upIntent = new Intent(this, TabBarActivity.class);
                startActivity(upIntent);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private Fragment TripDetailsNewInstance() {
        // Passes all trip state taken from the intent to the details fragment; the partner fields
        // may be null.
        return TripDetailsNewFragment.newInstance(plannedTrip, partnerPlannedTrip, user, partnerUser, myPlannedTripId, lastPrice, dismissInvite);
    }

    private Fragment ProfileNewInstance() {
        // The phone number is allowed only for plannedTrip status 2 to 5; any other status, or no
        // trip, gives false.
        boolean canShowPhoneNumber = false;
        if (plannedTrip != null) {
            switch (plannedTrip.getStatus()) {
                case 2:
                case 3:
                case 4:
                case 5:
                    canShowPhoneNumber = true;
                    break;
            }
        }

        ProfileNewFragment fragment;
        // Without receiver ids, the profile targets partnerUser alone, so partnerUser must then be
        // non-null.
        if (receiverIds == null || receiverIds.size() == 0) {
            ArrayList<String> partners = new ArrayList<>();
            partners.add(partnerUser.getId());
            fragment = ProfileNewFragment.newInstance(partners, false, canShowPhoneNumber);

        } else {
            fragment = ProfileNewFragment.newInstance(receiverIds, false, canShowPhoneNumber);
        }
        return fragment;
    }

    private Fragment ChatInstance() {
        // Uses the same receiver fallback as the profile tab, with myId from AP.getStringData.
        final String myId = AP.getStringData(getApplicationContext(), "string_user_key");
        MyChatFragment fragment;
        if (receiverIds == null || receiverIds.size() == 0) {
            ArrayList<String> partners = new ArrayList<>();
            partners.add(partnerUser.getId());
            fragment = MyChatFragment.newInstance(myId, partners);
        } else {
            fragment = MyChatFragment.newInstance(myId, receiverIds);
        }
        return fragment;
    }

    /**
     * Page order must match the tabs_icon order, and getCount must match its length, because icon
     * indices and setCurrentItem positions are computed from tabs_icon.length.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {

            if (showTripDetails) {
                switch (index) {
                    case 0:
                        return TripDetailsNewInstance();
                    case 1:
                        return ProfileNewInstance();
                    case 2:
                        return ChatInstance();
                }
            } else {
                switch (index) {
                    case 0:
                        return ProfileNewInstance();
                    case 1:
                        return ChatInstance();
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            int count;
            if (showTripDetails) {
                count = 3;
            } else {
                count = 2;
            }

            return count;
        }
    }
}
