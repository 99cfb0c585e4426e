/*
 * Shows a refreshable list of planned trips near the user's current location and loads more as the
 * list reaches its end. onCreate injects HomeLogic and registers on the EventBus. onCreateView
 * binds the views and builds the SumPlannedTripAdapterController, which receives this fragment as
 * its scroll listener. onResume starts the first load, and every load goes through getFeed: a NEWS
 * request clears and replaces the list, while a HISTORY request appends and is guarded by
 * feedsLoading. A one-time tooltip is shown as a child fragment over a dark overlay and is closed
 * by tapping the overlay or by a TooltipClose event.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.MapsInitializer;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.adapterController.SumPlannedTripAdapterController;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.coreInterface.IRecyclerViewOnScroll;
import rennetec.android.com.rideshare.entities.api.GetNewFeedAPI;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.event.DeletePlannedTripEvent;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.HomeLogic;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.view.activity.ChatActivity;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeNoMapFragment extends MessageBoxFragment implements IRecyclerViewOnScroll {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    HomeLogic homeLogic;

    @InjectView(R.id.tv_top_title)
    TextView tvTop;

    @InjectView(R.id.tv_nodata)
    TextView tvNodata;

    @InjectView(R.id.img_top_menu)
    ImageView imgTop;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    @InjectView(R.id.darkScreen)
    View darkScreen;

    private SumPlannedTripAdapterController sumPlannedTripAdapterController;

    /**
     * Checked in onResume; while it is true, each resume reloads the news feed from start index
     * -1.
     */
    private boolean isNeedLoadNewData = true;
    /**
     * Set while a HISTORY page is in flight so that further scroll-to-end calls are dropped; it is
     * cleared on both success and error.
     */
    private boolean feedsLoading = false;
    private boolean needCheckData = true;
    private boolean scrollDown = false;


    @SuppressWarnings("unused")
    public static HomeNoMapFragment newInstance() {
        Bundle args = new Bundle();
        HomeNoMapFragment fragment = new HomeNoMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before any load, since getFeed calls homeLogic.
        CloudBikeApp.get(getActivity()).inject(this);

        // Registered here and unregistered in onDestroy, so both onEventMainThread handlers
        // receive events for the whole fragment lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_no_map, container, false);
        ButterKnife.inject(this, view);

        // The controller manages the adapter of mRecyclerView. Passing this fragment as its
        // IRecyclerViewOnScroll lets it call onScroll and moveToLast.
        sumPlannedTripAdapterController = new SumPlannedTripAdapterController(getContext(), mRecyclerView);
        sumPlannedTripAdapterController.addOnScroll(this);


        tvTop.setText(getText(R.string.top_people));
        imgTop.setVisibility(View.VISIBLE);
        imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap with Answers before opening the chat screen.
                Answers.getInstance().logCustom(new CustomEvent(AC.log_click_action)
                        .putCustomAttribute(AC.click_item, "chat_icon_top_right"));
                Intent i = new Intent(getContext(), ChatActivity.class);
                startActivity(i);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the top: start index -1 with NEWS clears and
                // replaces the list.
                getFeed(-1, HomeLogic.STATE_FEED.NEWS);
            }
        });

        darkScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTooltip();
            }
        });

        try {
            // MapsInitializer failures are printed and ignored, so the view is still returned.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Puts a TooltipFragment into the placeholder under the tag TOOLTIP, which is the tag
     * hideTooltip looks up, then shows the overlay that catches taps. Any exception from the
     * transaction is printed and swallowed.
     */
    private void showTooltip () {
        try {
            TooltipFragment mTipZoomFragment = TooltipFragment.newInstance(getString(R.string.tip_on_repeat_trip));
            getChildFragmentManager().beginTransaction().replace(R.id.tip_zoom_to_view_placeHolder, mTipZoomFragment, "TOOLTIP").commit();
            darkScreen.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideTooltip () {
        // The overlay is hidden even when no tooltip is attached, so a tap on it always clears it.
        Fragment tipFragment = getChildFragmentManager().findFragmentByTag("TOOLTIP");
        darkScreen.setVisibility(View.GONE);
        if (tipFragment != null && tipFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(tipFragment).commit();
        }
    }

    /**
     * EventBus calls this on the main thread when the tooltip posts its close event.
     */
    public void onEventMainThread(TooltipFragment.TooltipClose event) {
        hideTooltip();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The pager makes a new page primary before attaching it; onResume checks it then.
        if (menuVisible && isAdded()) {
            checkAndShowTooltip();
        }
    }

    private void checkAndShowTooltip() {
        // Shows the tooltip only after a first trip has been created and only while the shown flag
        // is unset. The flag is saved right after showing, so later calls from onResume or
        // setMenuVisibility skip it.
        if (AP.getBooleanData(getActivity(), "KEY_CREATE_FIRST_TRIP", false) && !AP.getBooleanData(getActivity(), "KEY_SHOW_TOOLTIP", false)) {
            showTooltip();
            AP.saveData(getActivity(), "KEY_SHOW_TOOLTIP", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DeletePlannedTripEvent event) {
        // Only deletions posted from this screen are applied, matched on the simple class name;
        // itemChoose is passed to the controller unchanged.
        if (event.from.equals(HomeNoMapFragment.class.getSimpleName())) {
            sumPlannedTripAdapterController.removeItem(event.itemChoose);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Ham lay feeds
     * <p/>
     * neu lay news feed thi state = HomeLogic.STATE_FEED.NEWS
     * neu lay history thi state = HomeLogic.STATE_FEED.HISTORY
     */
    private void getFeed(long startIdx, final HomeLogic.STATE_FEED state) {
        // Requests one page of up to 20 feeds within radius 2.0 of
        // ApplicationStatic.currentLocation, starting at startIdx (-1 for the newest). NEWS resets
        // the list and shows the progress bar at once. HISTORY returns early while another HISTORY
        // load is running.
        LogUtil.e("Feed check: " + startIdx);

        if (state == HomeLogic.STATE_FEED.NEWS) {
            tvNodata.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            sumPlannedTripAdapterController.clearAdapter();
        } else if (state == HomeLogic.STATE_FEED.HISTORY) {
            if (feedsLoading) return;
            feedsLoading = true;
        }

        GetNewFeedAPI.Request getNewFeedRequest = new GetNewFeedAPI.Request();

        // currentLocation must already be set before any load starts.
        getNewFeedRequest.centerLat = ApplicationStatic.currentLocation.latitude;
        getNewFeedRequest.centerLng = ApplicationStatic.currentLocation.longitude;
        getNewFeedRequest.getWay = 0;
        getNewFeedRequest.numberOfFeed = 20;
        getNewFeedRequest.startId = startIdx;
        getNewFeedRequest.radius = 2.0;
        getNewFeedRequest.userId = AP.getStringData(getActivity(), "string_user_key");

        //get all feeds; unsubscribed in onDestroyView, so no answer reaches a destroyed view
        addToSubscriptionList(homeLogic.getNewFeeds(getNewFeedRequest, state)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                })
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // doOnTerminate runs on both completion and error, so the bar is hidden in
                        // either case.
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .subscribe(new Action1<HomeLogic.FeedWrapper>() {
                               @Override
                               public void call(HomeLogic.FeedWrapper response) {
                                   List<Feed> feedList = response.feeds;

                                   if (state == HomeLogic.STATE_FEED.NEWS) {
                                       // An empty NEWS page shows the no-trips message, and the
                                       // list is still cleared below.
                                       if (feedList.size() == 0) {
                                           tvNodata.setText(R.string.no_trips_around);
                                           tvNodata.setVisibility(View.VISIBLE);
                                       }

                                       // The latest news page is also kept in
                                       // ApplicationStatic.feedList.
                                       ApplicationStatic.feedList = feedList;
                                       swipeRefreshLayout.setRefreshing(false);

                                       // Cleared again right before adding, so a NEWS result
                                       // replaces the list rather than appending to it.
                                       sumPlannedTripAdapterController.clearAdapter();
                                   }

                                   // For HISTORY, this appends the page after the items already
                                   // shown.
                                   sumPlannedTripAdapterController.addAllItem(feedList);
                                   feedsLoading = false;

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Resetting the flag lets the next scroll-to-end retry a failed
                                // HISTORY page.
                                feedsLoading = false;
                                // Only a NEWS failure shows the connection error; a failed HISTORY
                                // page leaves the shown list as it is.
                                if (state == HomeLogic.STATE_FEED.NEWS) {
                                    progressBar.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                    tvNodata.setText(getString(R.string.error_connect));
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                throwable.printStackTrace();
                            }
                        }));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isNeedLoadNewData) {
            // Each resume reloads from the top while the flag holds, so returning to this screen
            // refreshes the list.
            getFeed(-1, HomeLogic.STATE_FEED.NEWS);
        }

        checkAndShowTooltip();

    }

    @Override
    public void onScroll(int firstVisibleItem, int lastVisibleItem) {

    }

    @Override
    public void moveToLast(long lastId) {//Cuon xuong duoi
        // -1 means there is no last id, so nothing loads. For example, lastId 57 calls getFeed(57,
        // HISTORY), which appends the page starting at 57.
        if (lastId != -1)
            getFeed(lastId, HomeLogic.STATE_FEED.HISTORY);
    }
}
