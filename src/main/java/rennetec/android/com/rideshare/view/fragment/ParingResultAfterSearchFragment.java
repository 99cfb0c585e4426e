/*
 * Shows the planned trips that pair with one of the user's own planned trips, reloading them on
 * resume and on swipe-to-refresh. The trip id comes from the host activity's intent, and the query
 * runs through the injected PrepareGoLogic on a new thread. Results fill a
 * SumPlannedTripAdapterController bound to the recycler view. At most one query subscription is
 * kept, and onPause cancels it.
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
import rennetec.android.com.rideshare.entities.api.PairingPlannedTripAPI;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ParingResultAfterSearchFragment extends Fragment {


    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    PrepareGoLogic prepareGoLogic;

    private SumPlannedTripAdapterController sumPlannedTripAdapterLogic;

    private Subscription paringSubscription;

    public ParingResultAfterSearchFragment() {
    }


    /**
     * Read from the intent extra "plannedTripId"; -1, the default when the extra is absent, means
     * no trip and makes getParing do nothing.
     */
    private long myPlannedTripId;

    /**
     * The arguments bundle stays empty because the trip id is taken from the host activity's
     * intent instead.
     */
    public static ParingResultAfterSearchFragment newInstance() {

        Bundle args = new Bundle();

        ParingResultAfterSearchFragment fragment = new ParingResultAfterSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here sets prepareGoLogic before onResume first calls getParing.
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paring_after_search, container, false);
        ButterKnife.inject(this, view);

        sumPlannedTripAdapterLogic = new SumPlannedTripAdapterController(getContext(), mRecyclerView);

        myPlannedTripId = getActivity().getIntent().getLongExtra("plannedTripId", -1);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getParing();
                // With id -1, getParing starts no request, so no callback would stop the spinner
                // and it is stopped here; otherwise a callback stops it.
                if (myPlannedTripId == -1) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        try {
            // Any exception from map initialisation is printed and does not stop the view from
            // being returned.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void getParing() {
        if (myPlannedTripId != -1) {
            // Hidden at the start of each load so that a non-empty reply leaves it hidden.
            tvNodata.setVisibility(View.GONE);
            PairingPlannedTripAPI.Request request = new PairingPlannedTripAPI.Request();
            request.plannedTripId = myPlannedTripId;
            request.userId = AP.getStringData(getActivity(), "string_user_key");
            // Cancelling the earlier request keeps an older reply from overwriting the list after
            // a newer refresh.
            if (paringSubscription != null) {
                paringSubscription.unsubscribe();
            }
            paringSubscription = prepareGoLogic.findCompatiblePlannedTrip(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PairingPlannedTripAPI.Response>() {
                        @Override
                        public void call(PairingPlannedTripAPI.Response response) {
                            swipeRefreshLayout.setRefreshing(false);
                            if (response.pairedPlannedTripsResult.size() == 0) {
                                tvNodata.setVisibility(View.VISIBLE);
                            }
                            // Clearing first makes each reply replace the shown trips instead of
                            // adding to them.
                            sumPlannedTripAdapterLogic.clearAdapter();
                            sumPlannedTripAdapterLogic.setMyPlannedTripId(myPlannedTripId);
                            sumPlannedTripAdapterLogic.addAllItem(response.pairedPlannedTripsResult);

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure only the spinner stops; the list and no-data view keep
                            // their state.
                            throwable.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getParing();
    }

    @Override
    public void onPause() {
        // Clearing the field stops callbacks from touching the views while paused and lets the
        // next getParing skip the unsubscribe.
        if (paringSubscription != null) {
            paringSubscription.unsubscribe();
            paringSubscription = null;
        }
        super.onPause();
    }

}
