/*
 * Fragment that lists the current user's trip requests from PrepareGoLogic in a RecyclerView,
 * through SumPlannedTripAdapterController. onCreate injects the logic, and onCreateView binds the
 * views and builds the adapter controller. getListRequestOfMe needs all of these and runs on every
 * resume and on every swipe-to-refresh. The single listSubscription field holds the request in
 * flight. It is cancelled before a new request and on pause, so at most one response reaches the
 * views.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.MapsInitializer;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.adapterController.SumPlannedTripAdapterController;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripOfMeAPI;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyInvitationFragment extends Fragment {
    @Inject
    PrepareGoLogic prepareGoLogic;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    SumPlannedTripAdapterController sumPlannedTripAdapterLogic;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Holds only the latest list request and is replaced on each fetch.
     */
    private Subscription listSubscription;

    public static MyInvitationFragment newInstance() {
        Bundle args = new Bundle();

        MyInvitationFragment fragment = new MyInvitationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills prepareGoLogic. This happens before onResume, which is the first caller of
        // getListRequestOfMe.
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_invitation, container, false);
        ButterKnife.inject(this, view);
        // Built after ButterKnife.inject because the controller needs a non-null mRecyclerView.
        sumPlannedTripAdapterLogic = new SumPlannedTripAdapterController(getContext(), mRecyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reissues the same request, and both callbacks below stop the
                // spinner.
                getListRequestOfMe();
            }
        });
        try {
            // Any failure here is printed and ignored, so the view is still returned.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment becomes visible again.
        getListRequestOfMe();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listSubscription != null) {
            // Cancelling on pause stops callbacks from touching the views while the fragment is
            // paused.
            listSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupView() {

    }

    private void getListRequestOfMe() {
        // Hidden first and shown again only if the new response is empty.
        tvNodata.setVisibility(View.GONE);
        GetListRequestMakeTripOfMeAPI.Request request = new GetListRequestMakeTripOfMeAPI.Request();
        request.userId = AP.getStringData(getActivity(), "string_user_key");
        // Cancels an earlier request so two overlapping refreshes cannot both fill the adapter.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // Runs the request on a new thread and delivers the result on the main thread, because the
        // callbacks change views.
        listSubscription = prepareGoLogic.getListRequestOfMe(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetListRequestMakeTripOfMeAPI.Response>() {
                               @Override
                               public void call(GetListRequestMakeTripOfMeAPI.Response response) {
                                   List<Feed> feedList = response.feeds;
                                   // An empty list shows the label but still goes through clear
                                   // and add below. For example, with 3 old items and 0 new ones,
                                   // the label appears and the list ends up empty.
                                   if (feedList.size() == 0) {
                                       tvNodata.setVisibility(View.VISIBLE);
                                   }
                                   sumPlannedTripAdapterLogic.setShowStatus(true);
                                   // Clearing before adding replaces the list instead of appending
                                   // to it.
                                   sumPlannedTripAdapterLogic.clearAdapter();
                                   sumPlannedTripAdapterLogic.addAllItem(feedList);
                                   swipeRefreshLayout.setRefreshing(false);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // On error the old items stay, and the no-data label stays hidden
                                // because it was hidden at the start of the request.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
    }
}
