/*
 * Two-tab screen in a NonSwipeableViewPager. Page 0 is PrepareGoFragment and page 1 is
 * InviteComeFragment. The vBack indicator slides to translationX 0 for the PrepareGo tab and to
 * half the screen width for the notification tab. currentTab is shared by the header label clicks,
 * the pager's page-change listener and onResume, and each of them moves the indicator and the
 * pager to match. An optional messageCode argument picks the starting tab on the next resume and
 * is then cleared.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.chat.view.NotificationFragmentChat;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.view.activity.ChatActivity;
import rennetec.android.com.rideshare.view.custom.NonSwipeableViewPager;

public class NotificationWrapperFragment extends MessageBoxFragment implements View.OnClickListener {

    @InjectView(R.id.tv_notification)
    TextView mTvNotification;
    @InjectView(R.id.tv_prepare_go)
    TextView mTvPrepareGo;
    @InjectView(R.id.v_back)
    View vBack;
    @InjectView(R.id.noti_pager)
    NonSwipeableViewPager viewPager;
    @InjectView(R.id.tv_top_title)
    TextView tvTop;
    @InjectView(R.id.img_top_menu)
    ImageView imgTop;
    /**
     * Filled in onActivityCreated. Until then it is 0, so both tabs animate the indicator to 0.
     */
    private int screenWidth;
    /**
     * These indices must match the order in TabsPagerAdapter.getItem: 0 is PrepareGo, 1 is
     * InviteCome.
     */
    private int TAB_PREPAREGO = 0;
    private int TAB_NOTIFICATION = 1;
    /**
     * Starts on page 1 unless a message code or a user action changes it.
     */
    private int currentTab = TAB_NOTIFICATION;

    public static NotificationWrapperFragment newInstance() {
        Bundle args = new Bundle();

        NotificationWrapperFragment fragment = new NotificationWrapperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The stored code is read by moveToBaseOnNoti on the next resume.
     */
    public static NotificationWrapperFragment newInstance(int messageCode) {
        Bundle args = new Bundle();
        args.putInt("messageCode", messageCode);
        NotificationWrapperFragment fragment = new NotificationWrapperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // For example, a 1080-pixel-wide display makes the notification tab move vBack to 540.
        screenWidth = size.x;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_wrapper, container, false);
        ButterKnife.inject(this, rootView);
        // Injection happens here, after view binding, rather than in onCreate.
        CloudBikeApp.get(getActivity()).inject(this);

        setUpView();
        setUpViewPager();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Based on notification
        moveToBaseOnNoti();
        // Applies currentTab, which moveToBaseOnNoti may have just changed. The branch below
        // repeats the animation so the indicator matches even when no code was given.
        viewPager.setCurrentItem(currentTab);
        if (currentTab == TAB_PREPAREGO) {
            moveToPrepareGoTab();
        } else {
            moveToNotificationTab();
        }
    }

    private void moveToBaseOnNoti() {
        // 502 selects the notification tab and 503 the PrepareGo tab. An absent key or any other
        // value gives -1 and leaves currentTab unchanged.
        switch (getArguments().getInt("messageCode", -1)) {
            case 502:
                moveToNotificationTab();

                break;
            case 503:
                moveToPrepareGoTab();
                break;
        }
        // Writes -1 back into the arguments bundle, so later resumes keep the user's tab instead
        // of forcing the coded one again.
        getArguments().putInt("messageCode", -1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View view) {
        Toast.makeText(getActivity(), "Hello", Toast.LENGTH_LONG).show();
    }

    private void setUpView() {
        tvTop.setText(getText(R.string.top_activity));
        imgTop.setVisibility(View.VISIBLE);
        imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top menu icon opens ChatActivity.
                Intent intent = new Intent(NotificationWrapperFragment.this.getContext(), ChatActivity.class);
                startActivity(intent);
            }
        });
        mTvNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToNotificationTab();
                // Moves the indicator, then the pager. The page-change listener then repeats the
                // move for the same tab, with no visible change.
                viewPager.setCurrentItem(currentTab);
            }
        });
        mTvPrepareGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToPrepareGoTab();
                viewPager.setCurrentItem(currentTab);
            }
        });

    }

    private void moveToNotificationTab() {
        // Animates over 100 ms with deceleration. Half the screen width is the notification tab's
        // position.
        vBack.animate()
                .setInterpolator(new DecelerateInterpolator())
                .translationX(screenWidth / 2)
                .setDuration(100)
                .start();
        currentTab = TAB_NOTIFICATION;
    }

    private void moveToPrepareGoTab() {
        vBack.animate()
                .setInterpolator(new DecelerateInterpolator())
                .translationX(0)
                .setDuration(100)
                .start();
        currentTab = TAB_PREPAREGO;
    }

    private void setUpViewPager() {
        // Posted to run later on the calling thread, so the adapter is set after this setup. The
        // posted code then re-applies currentTab once pages exist.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Uses the child manager because the pages live inside this fragment.
                viewPager.setAdapter(new TabsPagerAdapter(getChildFragmentManager()));
                viewPager.setCurrentItem(currentTab);
            }
        });
        // With only two pages, a limit of 1 keeps both pages alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to the PrepareGo tab; any other page maps to the notification tab.
                if (position == TAB_PREPAREGO) {
                    moveToPrepareGoTab();
                } else {
                    moveToNotificationTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private Fragment InviteComeInstance() {
        return InviteComeFragment.newInstance();
    }

    private Fragment PrepareGoInstance() {
        return PrepareGoFragment.newInstance();
    }

    private Fragment NotificationInstance() {
        return NotificationFragmentChat.newInstance(AP.getStringData(getContext(), "string_user_key"));
    }

    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {

            // Index 0 gives PrepareGo and 1 gives InviteCome. Any other index returns null, but
            // getCount keeps requests within 0 and 1.
            switch (index) {
                case 0:
                    return PrepareGoInstance();
                case 1:
                    return InviteComeInstance();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases handled in getItem.
            return 2; // get item count - equal to number of tabs
        }
    }
}
