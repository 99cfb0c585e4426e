/*
 * Lists the user's upcoming trips, loading them on each resume and on swipe-to-refresh through the
 * injected PrepareGoLogic. It also removes a trip when a DeletePlannedTripEvent from this screen
 * arrives on the EventBus. The lifecycle sets the order: onCreateView binds views and injects,
 * then onActivityCreated builds the adapter controller on the bound recycler view. onResume
 * registers for events and loads, and onPause unregisters, cancels the load and pauses the
 * controller.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.adapterController.SumPlannedTripAdapterController;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetComingSoonTripAPI;
import rennetec.android.com.rideshare.event.DeletePlannedTripEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PrepareGoFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.recycler_view_prepare_go)
    RecyclerView mRecyclerViewPrepareGo;
    @InjectView(R.id.tv_nodata_prepare_go)
    TextView mTvNodataPrepareGo;
    @InjectView(R.id.swipe_refresh_prepare_go)
    SwipeRefreshLayout swipeRefreshPrepareGo;

    @Inject
    PrepareGoLogic prepareGoLogic;

    private SumPlannedTripAdapterController sumPlannedTripAdapterLogic;

    private Subscription comingSoonSubscription;

    private int screenWidth;

    public PrepareGoFragment() {
    }

    public static PrepareGoFragment newInstance() {
        Bundle args = new Bundle();
        PrepareGoFragment fragment = new PrepareGoFragment();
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
        // This runs after onCreateView, so mRecyclerViewPrepareGo is already bound when the
        // controller is built on it.
        sumPlannedTripAdapterLogic = new SumPlannedTripAdapterController(getContext(), mRecyclerViewPrepareGo);
        sumPlannedTripAdapterLogic.isPrepareGoTab(true);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        // The display width in pixels, for example 1080 on a portrait 1080×1920 screen.
        screenWidth = size.x;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prepare_go, container, false);
        ButterKnife.inject(this, rootView);
        // Injection fills prepareGoLogic, which loadCommingSoon needs from the first onResume
        // onward.
        CloudBikeApp.get(getActivity()).inject(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so events reach this fragment only while it is
        // resumed.
        EventBus.getDefault().register(this);
        setUpView();
        loadCommingSoon();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (comingSoonSubscription != null) comingSoonSubscription.unsubscribe();
        // The controller is paused together with the fragment, after the running request is
        // cancelled.
        sumPlannedTripAdapterLogic.onPause();
    }

    @Override
    public void onClick(View view) {
        // Clicks routed to this listener only show a toast.
        Toast.makeText(getActivity(), "Hello", Toast.LENGTH_LONG).show();
    }


    private void setUpView() {

        // Called on every resume; setting the listener again replaces the previous one.
        swipeRefreshPrepareGo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCommingSoon();
            }
        });

    }

    private void loadCommingSoon() {
        mTvNodataPrepareGo.setVisibility(View.GONE);
        GetComingSoonTripAPI.Request request = new GetComingSoonTripAPI.Request();
        request.userId = AP.getStringData(getActivity(), "string_user_key");
        // Cancels a request still running from an earlier load or refresh, so only the newest
        // reply fills the list.
        if (comingSoonSubscription != null) comingSoonSubscription.unsubscribe();
        comingSoonSubscription = prepareGoLogic.getComingSoon(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetComingSoonTripAPI.Response>() {
                    @Override
                    public void call(GetComingSoonTripAPI.Response response) {
                        swipeRefreshPrepareGo.setRefreshing(false);
                        // An empty feed shows the "no coming trips" text, and the adapter is still
                        // cleared so old entries disappear.
                        if (response.feeds.size() == 0) {
                            mTvNodataPrepareGo.setText(R.string.no_coming_trips);
                            mTvNodataPrepareGo.setVisibility(View.VISIBLE);
                        }
                        sumPlannedTripAdapterLogic.clearAdapter();
                        sumPlannedTripAdapterLogic.addAllItemAndCheckTime(response.feeds);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the controller receives an empty list and the no-data view
                        // shows the connection-error text.
                        sumPlannedTripAdapterLogic.addAllItem(new ArrayList<>());
                        mTvNodataPrepareGo.setVisibility(View.VISIBLE);
                        mTvNodataPrepareGo.setText(getString(R.string.error_connect));
                        swipeRefreshPrepareGo.setRefreshing(false);
                    }
                });
    }


    /**
     * EventBus delivers this on the main thread by its method-name convention. Only events whose
     * from equals "PrepareGoFragment", this class's simple name, remove the chosen item, so
     * deletions sent for other screens are ignored.
     */
    public void onEventMainThread(DeletePlannedTripEvent deletePlannedTripEvent) {
        if (deletePlannedTripEvent.from.equals(PrepareGoFragment.class.getSimpleName())) {
            sumPlannedTripAdapterLogic.removeItem(deletePlannedTripEvent.itemChoose);
        }
    }


}
