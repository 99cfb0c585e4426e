/*
 * Shows another user's profile inside RequestVerificationActivity and lets the viewer call them or
 * request them as an angel. newInstance stores the user id in the arguments. onCreateView inflates
 * the layout, injects ProfileLogic from the app graph, restores the id, binds views and wires the
 * two click listeners. Each onResume sets the toolbar and fetches the profile on a background
 * thread, then fills text, icons and up to three partner pictures on the main thread. onPause
 * cancels that fetch, and the user field set by the result is also what the phone click reads.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.entities.model.ExPartnerShortInfo;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;
import rennetec.android.com.rideshare.logic.ProfileLogic;
import rennetec.android.com.rideshare.view.activity.RequestVerificationActivity;

import java.text.DecimalFormat;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProfileAngelFragment extends BaseFragment {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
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
    @InjectView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @InjectView(R.id.tv_rate)
    TextView tvRate;
    @InjectView(R.id.request_angel)
    TextView tvRequestAngel;
    @InjectView(R.id.img_confirm)
    ImageView imgConfirm;
    @InjectView(R.id.img_icon_sex)
    ImageView imgIconSex;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    @InjectView(R.id.img_friend_1)
    CircleImageView imgFriend1;
    @InjectView(R.id.img_friend_2)
    CircleImageView imgFriend2;
    @InjectView(R.id.img_friend_3)
    CircleImageView imgFriend3;
    @InjectView(R.id.rl_group_friend)
    RelativeLayout rlGroupFriend;

    @Inject
    ProfileLogic profileLogic;

    private boolean isTab;
    /**
     * Null until the first profile response arrives; the phone click returns early while it is
     * null.
     */
    private User user;
    private String userId;
    /**
     * Replaced on every onResume and cancelled in onPause, so a response cannot reach the views
     * after the fragment is paused.
     */
    private Subscription profileSubscription;

    /**
     * Creates a fragment that shows the profile of userId. The id is kept in the arguments Bundle
     * so it is restored when the fragment is recreated.
     */
    public static ProfileAngelFragment newInstance(String userId) {
        Bundle args = new Bundle();
        ProfileAngelFragment fragment = new ProfileAngelFragment();
        fragment.userId = userId;
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_angel, container, false);

        // Must run before onResume, because loadProfile dereferences profileLogic.
        CloudBikeApp.get(getActivity()).inject(this);
        if (getArguments() != null) {
            // The current field value is the default, so a Bundle without "user_id" leaves userId
            // as it was.
            userId = getArguments().getString("user_id", userId);
        }
        // Views must be bound before setupView, which attaches listeners to tvPhone and
        // tvRequestAngel.
        ButterKnife.inject(this, rootView);
        setupView();

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        ((RequestVerificationActivity)getActivity()).addToolBar(toolbar,getString(R.string.top_profile));

        // Runs on every resume, so the profile is fetched again each time the screen comes back,
        // not only on first display.
        loadProfile();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (profileSubscription != null) {
            profileSubscription.unsubscribe();
        }

    }

    private void setupView() {

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (user == null) {
                    return;
                }
                // ACTION_CALL places the call directly rather than opening the dialer; the number
                // comes from the last loaded user, e.g. "tel:" plus the phone string.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+user.getPhone()));
                startActivity(callIntent);


            }
        });

        // Pushes the waiting screen for the same userId onto the hosting
        // RequestVerificationActivity.
        tvRequestAngel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((RequestVerificationActivity) getActivity()).addFragment(WaitAngleFragment.newInstance(userId));
            }
        });

    }

    private void loadProfile() {
        GetUsersDetailAPI.Request request = new GetUsersDetailAPI.Request();
        request.userId = userId;
        request.viewerId = AP.getStringData(getActivity(), "string_user_key");
        // Work runs on a new thread and results are delivered on the Android main thread, which
        // the view updates in the callback require.
        profileSubscription = profileLogic.getUserDetail(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetUsersDetailAPI.Response>() {
                    @Override
                    public void call(GetUsersDetailAPI.Response response) {
                        user = response.user;
                        Log.d("debug","status:"+AC.getStatusFromCode(getActivity(),user.getStatus()));
                        updateUser(response.user);
                        // Floors to two decimals before formatting, e.g. 4.567 becomes
                        // floor(456.7) / 100 = 4.56, which the "#.#" format in updateRatingScore
                        // then shows as 4.6.
                        updateRatingScore(Math.floor(response.ratingScore * 100) / 100);
                        updateFriends(response.partnerInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed; the screen keeps whatever it showed before.
                        throwable.printStackTrace();
                    }
                });
    }

    private void updateRatingScore(double ratingScore) {
        // Any score that floors to 0, such as 0.004, shows "..." instead of a number.
        if (ratingScore != 0) {
            DecimalFormat df = new DecimalFormat("#.#");
            tvRate.setText(String.valueOf(df.format(ratingScore)));
        } else {
            tvRate.setText("...");
        }
    }

    private void updateUser(User user) {
        //Age
        if (user.getBirthDay() != null && !user.getBirthDay().equals("")) {
            // Takes the first four characters, so a year-first value like "1990-05-01" shows
            // "1990"; the value must have at least four characters or substring throws.
            tvAge.setText(user.getBirthDay().substring(0, 4));
        } else {
            // Hidden rather than showing an empty label when no birthday is set.
            tvAge.setVisibility(View.GONE);
        }

        //Name
        tvName.setText(user.getFirstName() + " " + user.getLastName());

        //SelfIntro
        tvTitleInfo.setText(user.getSelfIntro());

        //Job
        tvWork.setText(user.getJob());

        //Confirm
        tvConfirm.setText(AC.getStatusFromCode(getActivity(), user.getStatus()));

        //Phone
        tvPhone.setText(user.getPhone());

        //Avatar
        ImageLoader.getInstance().displayImage(
                user.getProfilePictureLink()
                , imgAvatar, ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));

        //Status Confirm
        if (user.getStatus() == 1) {
            // Status 1 gets the check icon on green, 3 the angel icon on gray, and every other
            // value the cross on red.
            imgConfirm.setImageResource(R.drawable.ic_check);
            imgConfirm.setBackgroundResource(R.drawable.drawable_bg_green_20dp);
        }else if(user.getStatus() == 3){
            imgConfirm.setImageResource(R.drawable.map_angel);
            imgConfirm.setBackgroundResource(R.drawable.drawable_bg_gray);
        } else {
            imgConfirm.setImageResource(R.drawable.ic_cross_light);
            imgConfirm.setBackgroundResource(R.drawable.drawable_bg_red_20dp);
        }

        //Gender
        if (user.getGender() == 1) {
            // Gender 1 and 2 pick the male and female icons; any other value hides the icon.
            imgIconSex.setImageResource(R.drawable.ic_male);
        } else if (user.getGender() == 2) {
            imgIconSex.setImageResource(R.drawable.ic_female);
        } else {
            imgIconSex.setVisibility(View.GONE);
        }
    }

    private void updateFriends(ExPartnerShortInfo exPartnerShortInfo) {
        CircleImageView[] roundedImages =
                new CircleImageView[]{imgFriend1, imgFriend2, imgFriend3};
        // Needs a non-null partner info with a non-null picture link array; an empty array shows
        // nothing.
        int size = exPartnerShortInfo.getPartnerPictureLinks().length;
        if (size > 0) {
            // Only made visible here, never hidden, so the group keeps its layout visibility when
            // there are no links.
            rlGroupFriend.setVisibility(View.VISIBLE);
        }
        // Fills at most three slots in order: five links show the first three, two links fill the
        // first two slots and leave the third as the layout set it.
        for (int i = 0; i < size && i < 3; i++) {
            roundedImages[i].setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    exPartnerShortInfo.getPartnerPictureLinks()[i]
                    , roundedImages[i],ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));
        }
    }
}
