/*
 * Every reload goes through loadConversations. It reads the user id from the arguments that
 * newInstance sets and fetches off the main thread. Back on the main thread, it replaces
 * mListModels and hands that same list to the adapter, so a TapEvent position indexes rows as they
 * are shown. Each subscription is handed to the base class through addToSubscriptionList.
 */
package rennetec.android.com.rideshare.chat.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.chat.adapter.ChatPeekItemAdapter;
import rennetec.android.com.rideshare.chat.model.ChatItemModel;
import rennetec.android.com.rideshare.entities.api.GetConversationsAPI;
import rennetec.android.com.rideshare.event.ChatMessageReceivedEvent;
import rennetec.android.com.rideshare.event.TapEvent;
import rennetec.android.com.rideshare.logic.GetConversationsLogic;
import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The conversations of one user, each with its last message and unread count. It reloads on
 * resume, on pull-to-refresh and on every ChatMessageReceivedEvent; a tapped row opens
 * DetailsSumActivity on the chat with that conversation's partners.
 */
public class NotificationFragmentChat extends RxSubscriptionAndEventBusEasyFragment {

    @Inject
    GetConversationsLogic getConversationsLogic;

    /**
     * Argument key for the listed user's id; loadConversations reads it on every load, so the
     * fragment must come from newInstance or getArguments returns null.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";

    /**
     * The last response in adapter order; a tap is looked up here by position.
     */
    private List<ChatItemModel> mListModels = new ArrayList<>();

    @InjectView(R.id.rvNotifList)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.tvEmptyState)
    TextView tvEmptyState;

    private ChatPeekItemAdapter mAdapter;

    /**
     * ownId is the user whose conversations are listed.
     */
    public static NotificationFragmentChat newInstance(String ownId) {
        Bundle args = new Bundle();
        args.putString(KEY_USER_ID, ownId);
        NotificationFragmentChat fragment = new NotificationFragmentChat();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs first so getConversationsLogic is set before onResume starts a load.
        CloudBikeApp.get(getContext()).inject(this);
        View view = inflater.inflate(R.layout.fragment_notification_chat, container, false);
        // Binds the @InjectView fields, which the lines below use at once.
        ButterKnife.inject(this, view);
        setHandleBusAtPauseOrResume(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; each load passes it the whole list through setListData.
        mAdapter = new ChatPeekItemAdapter(new ArrayList<ChatItemModel>(), getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped in both the success and error paths of loadConversations.
                loadConversations();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the list is fetched afresh each time.
        loadConversations();
    }

    public void onEventMainThread(ChatMessageReceivedEvent event) {
        // A new message reloads the whole list rather than patching one row, so order and unread
        // counts come from the server.
        loadConversations();
    }

    public void onEventMainThread(TapEvent event) {
        // The position indexes mListModels, which is the list the adapter was last given, so row
        // and data agree.
        ArrayList<String> receiverIds = mListModels.get(event.getPosition()).getPartnerIds();
        // DetailsSumActivity needs someone to chat with; it has no partner to fall back on here.
        if (ListUtils.isEmpty(receiverIds)) return;
        Intent intent = new Intent(getContext(), DetailsSumActivity.class);
        // Tells DetailsSumActivity to open on the chat, with the conversation's partners as
        // receivers.
        intent.putExtra("showChat", true);
        intent.putStringArrayListExtra("receiverIds", receiverIds);
        startActivity(intent);
    }

    private void loadConversations() {
        // The user id comes from the arguments set by newInstance.
        GetConversationsAPI.Request request = new GetConversationsAPI.Request(getArguments().getString(KEY_USER_ID));
        // The request runs on a new thread and the result is observed on the main thread, because
        // both callbacks touch views.
        Subscription subscription = getConversationsLogic.getConversations(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetConversationsAPI.Response>() {
                    @Override
                    public void call(GetConversationsAPI.Response response) {
                        // Replaced, not appended, so reloads never duplicate rows.
                        mListModels.clear();
                        if (response.getConversations() != null)
                            mListModels.addAll(response.getConversations());
                        mAdapter.setListData(mListModels);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The empty-state text shows exactly when the replaced list has no rows,
                        // including a reply with no conversations at all.
                        tvEmptyState.setVisibility(ListUtils.isEmpty(mListModels) ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the previous rows stay on screen and only the spinner stops.
                        Toast.makeText(getActivity(), getString(R.string.An_error_has_occured), Toast.LENGTH_SHORT).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
        // Kept in the base class's subscription list.
        addToSubscriptionList(subscription);
    }
}
