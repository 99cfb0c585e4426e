/*
 * Shows a list of users in a RecyclerView with pull-to-refresh. The list is fetched through
 * GetUsersLogic on every resume, on each pull gesture and whenever a ChatMessageReceivedEvent
 * arrives. A TapEvent opens DetailsSumActivity in chat mode for the user at the tapped position.
 * onCreateView must inject the dependencies and the views before setupView runs, because setupView
 * and the later loads use those fields. Every fetch subscription is handed to the parent's
 * subscription list.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.UserItemAdapter;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetUsersAPI;
import rennetec.android.com.rideshare.event.ChatMessageReceivedEvent;
import rennetec.android.com.rideshare.event.TapEvent;
import rennetec.android.com.rideshare.logic.GetUsersLogic;
import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.utils.LogUtils;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentGetAllUsers extends RxSubscriptionAndEventBusEasyFragment {

    // region Injections
    @Inject
    GetUsersLogic getUsersLogic;
    // endregion

    // region Constants
    public static final String TAG = LogUtils.makeTag(FragmentGetAllUsers.class);
    /**
     * Bundle key under which userId is kept across state saves.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";
    // endregion

    // region Objects
    private static Fragment instance;
    /**
     * Mirrors the latest server response, and TapEvent positions index into it.
     */
    private List<User> mListModels = new ArrayList<>(5);
    private String userId;
    // endregion

    // region Views
    @InjectView(R.id.rvNotifList)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.tvEmptyState)
    TextView tvEmptyState;
    // endregion

    // region RecycleView
    private RecyclerView.LayoutManager mLayoutManager;
    private UserItemAdapter mAdapter;
    // endregion

    public static Fragment newInstance() {
        Fragment instance = new FragmentGetAllUsers();
        return instance;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // userId is only written when non-empty, so after a restore with no saved value getString
        // returns null.
        if (!TextUtils.isEmpty(userId)) {
            outState.putString(KEY_USER_ID, userId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getUsersLogic must be set here, since onResume, which follows onCreateView, starts a
        // fetch with it.
        CloudBikeApp.get(getContext()).inject(this);

        View view = inflater.inflate(R.layout.fragment_notification_chat,
                container, false);
        ButterKnife.inject(this, view);
        setHandleBusAtPauseOrResume(true);
        setupView();

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            userId = savedInstanceState.getString(KEY_USER_ID);
        }
    }

    private void setupView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter starts empty, and each response swaps in its data through setListData.
        mAdapter = new UserItemAdapter(new ArrayList<User>(20), getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.slate_angel_group, R.color.light_navy, R.color.cb_main_button_green);
        // A pull sends a default request, and the subscriber stops the spinner on either success
        // or error.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetUsersAPI.Request request = new GetUsersAPI.Request();
                callServerToGetUsers(request);
            }
        });
    }

    @NonNull
    private Subscriber<GetUsersAPI.Response> createSubscriber() {
        return new Subscriber<GetUsersAPI.Response>() {
            @Override
            public void onCompleted() {
                LogUtils.LOGD(TAG, "completed");
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list shown before stays as it was, and only the spinner is
                // stopped.
                Toast.makeText(getActivity(), getString(R.string.An_error_has_occured), Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(GetUsersAPI.Response listConversationResponse) {
                changeViewStateAccordingToResult(listConversationResponse);
            }
        };
    }

    private void changeViewStateAccordingToResult(GetUsersAPI.Response listVerifyResponseWrapper) {
        List<User> ls = listVerifyResponseWrapper.getUsers();
        // clear and then addAll keep the same list object, so the adapter and TapEvent see only
        // the newest users.
        mListModels.clear();
        mListModels.addAll(ls);

        // set adapter
        mAdapter.setListData(mListModels);
        mSwipeRefreshLayout.setRefreshing(false);

        // The empty-state text is shown when the response has no users and hidden otherwise.
        if (ListUtils.isEmpty(ls)) {
            tvEmptyState.setVisibility(View.VISIBLE);
        } else {
            tvEmptyState.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(TapEvent event) {
        // pos must fall inside mListModels, or get throws; for example, pos 3 fails after a reload
        // to 2 users.
        int pos = event.getPosition();
        Intent intent = new Intent(getContext(), DetailsSumActivity.class);
        intent.putExtra("showChat", true);

        User user = mListModels.get(pos);
        ArrayList<String> groupChat = new ArrayList<>();

        // A user with no id still opens the activity, but with an empty receiverIds list.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            groupChat.add(user.getId());
        }
        intent.putStringArrayListExtra("receiverIds", groupChat);
        startActivity(intent);
    }

    /**
     * A new chat message triggers a full reload of the list.
     */
    public void onEventMainThread(ChatMessageReceivedEvent event) {
        GetUsersAPI.Request request = new GetUsersAPI.Request();
        callServerToGetUsers(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        GetUsersAPI.Request request = new GetUsersAPI.Request();
        // Runs on every resume, including returning from DetailsSumActivity, so the list is
        // refetched each time.
        callServerToGetUsers(request);

    }

    private void callServerToGetUsers(GetUsersAPI.Request request) {
        // A new subscriber is made per call, since an RxJava Subscriber is not reused after it
        // terminates.
        Subscriber<GetUsersAPI.Response> subscriber = createSubscriber();
        Observable<GetUsersAPI.Response> observable = getUsersLogic.getUsers(request);

        // subscribeOn runs the subscription on a new thread, and observeOn delivers the results on
        // the main thread, where the subscriber's view updates must run.
        Subscription subs = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(subscriber);
        this.addToSubscriptionList(subs);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
