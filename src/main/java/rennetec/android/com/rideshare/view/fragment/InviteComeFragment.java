package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.InviteAdapter;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.model.TripRequest;
import rennetec.android.com.rideshare.event.ReloadListRequestEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists the requests to ride on the current user's trips, accepted ones included. It reloads on
 * resume, on swipe and on the ReloadListRequestEvent that InviteAdapter posts after an accept or
 * a deny, so an accepted request comes back as paired, with the call button. Below them it holds
 * MyInvitationFragment, the requests the user sent.
 */
public class InviteComeFragment extends RxSubscriptionAndEventBusEasyFragment {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_nodata)
    TextView mTvNodata;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    PrepareGoLogic prepareGoLogic;

    /**
     * The adapter keeps this same list and removes answered rows from it.
     */
    private List<TripRequest> tripRequests = new ArrayList<>();
    private InviteAdapter inviteAdapter;

    public static InviteComeFragment newInstance() {
        Bundle args = new Bundle();
        InviteComeFragment fragment = new InviteComeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invite_come, container, false);
        ButterKnife.inject(this, rootView);
        // Injected before onResume, which loads the list with prepareGoLogic.
        CloudBikeApp.get(getActivity()).inject(this);
        setHandleBusAtPauseOrResume(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        inviteAdapter = new InviteAdapter(getContext(), tripRequests, prepareGoLogic);
        mRecyclerView.setAdapter(inviteAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRequests();
            }
        });
        // Added once: when this view is made again the child fragment manager puts it back.
        if (getChildFragmentManager().findFragmentById(R.id.my_invitation) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.my_invitation, MyInvitationFragment.newInstance()).commit();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRequests();
    }

    public void onEventMainThread(ReloadListRequestEvent event) {
        loadRequests();
    }

    private void loadRequests() {
        mTvNodata.setVisibility(View.GONE);
        GetListRequestMakeTripAPI.Request request = new GetListRequestMakeTripAPI.Request();
        request.userId = AP.getStringData(getActivity(), "string_user_key");
        Subscription subscription = prepareGoLogic.getAllRequest(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetListRequestMakeTripAPI.Response>() {
                    @Override
                    public void call(GetListRequestMakeTripAPI.Response response) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Replaced in place, because the adapter holds this list object.
                        tripRequests.clear();
                        if (response.requestList != null)
                            tripRequests.addAll(response.requestList);
                        inviteAdapter.notifyDataSetChanged();
                        if (tripRequests.isEmpty()) {
                            mTvNodata.setText(getString(R.string.no_requests_to_you));
                            mTvNodata.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The rows already shown stay; the text tells the list may be stale.
                        swipeRefreshLayout.setRefreshing(false);
                        mTvNodata.setText(getString(R.string.error_connect));
                        mTvNodata.setVisibility(View.VISIBLE);
                    }
                });
        addToSubscriptionList(subscription);
    }
}
