/*
 * Shows one chat with a set of partner users and keeps its messages in MyMessageStore under a key
 * built from the partner ids. Messages arrive through an MMX listener registered from onCreate to
 * onDestroy, and through EventBus events while the fragment is resumed. Each message is stored,
 * and when it belongs to this chat the view is redrawn through updateViewState. The first
 * updateViewState call starts a full history pull, and scrolling to the top pulls older history.
 * Each history answer sets conversationId, which decides between the loading, error and list
 * views. Sending goes over MMX and the message is also saved to the server; a pull flag rides in
 * the next message when MMX gives no id, and onPause marks the conversation read.
 */
package rennetec.android.com.rideshare.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.magnet.mmx.client.api.MMX;
import com.magnet.mmx.client.api.MMXMessage;
import com.magnet.mmx.client.api.MMXUser;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.ChatAdapter;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetMessageHistoryAPI;
import rennetec.android.com.rideshare.entities.api.SaveMessagesAPI;
import rennetec.android.com.rideshare.entities.api.UpdateReadConversationAPI;
import rennetec.android.com.rideshare.event.ChatMessageReceivedEvent;
import rennetec.android.com.rideshare.event.GetChatUserEvent;
import rennetec.android.com.rideshare.event.MmxLoginEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.ChatLogic;
import rennetec.android.com.rideshare.logic.UpdateReadConversationLogic;
import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.custom.RecyclerViewPositionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyChatFragment extends Fragment {
    private static final String TAG = MyChatFragment.class.getSimpleName();
    private static final String KEY_CHAT_PARTNER_ID = "key_chat_partner_id";
    private static final String KEY_CHAT_MY_ID = "key_chat_my_id";
    private static final String KEY_CHAT_PARTNER_NAME = "key_chat_partner_name";

    /**
     * Period of the list redraw timer, also used as its first delay; 30000 ms is 30 seconds.
     */
    private static final long REFRESH_VIEW_PERIOD_IN_MILLIS = 30000;

    @Inject
    ChatLogic chatLogic;

    @Inject
    UpdateReadConversationLogic updateReadConversationLogic;

    @InjectView(R.id.progress_bar)
    View progressBar;

    @InjectView(R.id.main_layout)
    View mainLayout;

    @InjectView(R.id.tv_nodata)
    TextView tvNodata;

    @InjectView(R.id.tv_new_message)
    TextView tvNewMessage;

    /**
     * Scheduled in onResume, then cancelled and dropped in onPause. A java.util.TimerTask can be
     * scheduled only once, so a new one is made for each resume.
     */
    TimerTask refreshViewTask;

    private RecyclerViewPositionHelper mRecyclerViewHelper;

    private String deviceId;

    /**
     * Partner user ids, from the arguments or from saved state. The chat key for MyMessageStore is
     * rebuilt from them on every use, so they must be set before onCreateView.
     */
    private ArrayList<String> workWithIds;

    /**
     * conversationId also starts at -1, and it is the default passed to checkConverSation, so a
     * conversation the store doesn't know yet shows the loading state, or the error state once a
     * pull has failed.
     */
    private final int CONVERSATION_LOADING = -1;
    /**
     * Set by a failed history pull; it shows the no-data text over the layout.
     */
    private final int CONVERSATION_ERROR = -2;
    /**
     * Cancelled and nulled in onPause and recreated in onResume, since a cancelled Timer accepts
     * no more tasks.
     */
    Timer timer = new Timer();
    /**
     * Count of messages that arrived while the list was not at its bottom. It is shown in
     * tvNewMessage and reset when the last item becomes visible.
     */
    private int numNewMessage = 0;

    /**
     * Puts receiverIds and myId into the arguments; onCreate reads the partner ids back from them
     * when there is no saved state.
     */
    public static MyChatFragment newInstance(String myId, ArrayList<String> receiverIds) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_CHAT_PARTNER_ID, receiverIds);
        args.putString(KEY_CHAT_MY_ID, myId);
        MyChatFragment fragment = new MyChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView mStatus = null;
    private ImageButton mSendButton = null;
    private EditText mSendText = null;
    private RecyclerView mMessageRecycler = null;
    private ChatAdapter chatAdapter = null;
    /**
     * Server conversation id, or one of the two negative states. It is set from history answers
     * and from MyMessageStore.checkConverSation.
     */
    private long conversationId = -1;

    private String myId = "";
    private String partnerName = "";

    /**
     * Timestamp of the last message in the latest non-empty history answer. It is set to the send
     * time on a first send and to 0 after a failed pull, and a pull from the top of the list asks
     * for history at this time.
     */
    private long lastHistoryItem = -1;
    /**
     * Time of the latest list refresh; pullMessageHistory waits until 500 ms after it.
     */
    private long updateTime = 0;
    /**
     * Makes the full history pull start from the first updateViewState call only.
     */
    private boolean firstTimeCheckHistory = true;
    /**
     * Value sent as messageNeedPull in each outgoing message. It is "needPull" after a send that
     * got no MMX id, so receivers pull history, and "noNeedPull" otherwise.
     */
    private String requestOtherPull = "noNeedPull";
    /**
     * Time argument of the latest pull, so a second pull for the same time is skipped. For
     * example, repeated scrolls at the top with lastHistoryItem unchanged start only one request.
     */
    private long lastCheckHistory = 0;
    /**
     * The history requests, unsubscribed in onDestroy so that no answer comes after the fragment
     * has left its activity.
     */
    private final CompositeSubscription historySubscriptions = new CompositeSubscription();

    /**
     * Registered in onCreate and removed in onDestroy, so MMX messages reach
     * processIncomingMessage even while the fragment is paused.
     */
    private MMX.EventListener mEventListener = new MMX.EventListener() {
        @Override
        public boolean onMessageReceived(MMXMessage msg) {
            processIncomingMessage(msg);
            return false;
        }

        @Override
        public boolean onMessageAcknowledgementReceived(MMXUser mmxUser, String s) {
            // dont' care
            return false;
        }

        @Override
        public boolean onLoginRequired(MMX.LoginReason reason) {
            Log.d(TAG, "onLoginRequired() reason=" + reason);
            return false;
        }
    };

    /**
     * Stores an incoming message and redraws when it belongs to this chat. Scroll state is read
     * before the store grows, so canMove tells whether the user was at the bottom before the
     * message came.
     */
    private void processIncomingMessage(MMXMessage msg) {
        boolean canMove = checkCanMove();
        int currentPosition = currentPosition();

        // Key for the message's own chat, built from the stored user key and the message.
        String saveId = MyMessageStore.getChatKey(true, AP.getStringData(this.getContext(), "string_user_key"), null, msg);

        MyMessageStore.addMessage(saveId,
                msg.getId(),
                msg.getSender().getUsername(),
                null,
                msg.getContent().get("textContent"),
                msg.getTimestamp());

        // A message of another conversation is stored under its own key and leaves this chat as
        // it is.
        if (!saveId.equals(MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray()))))
            return;

        // The sender flagged that an earlier message may have missed MMX, so history is pulled at
        // this message's time.
        if (msg.getContent().get("messageNeedPull").equals("needPull"))
            pullMessageHistory(msg.getTimestamp().getTime(), false);

        // A user reading older messages is not scrolled away; the message is counted for the
        // new-message banner instead.
        if (!canMove)
            numNewMessage++;

        updateViewState(canMove, currentPosition);

        Log.d("MsgReceived", "deviceId = " + deviceId + ", id = " + msg.getId());
    }

    /**
     * Saved state wins over the arguments for the partner ids, because onSaveInstanceState writes
     * them there. The timer task is made here and scheduled in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = Utils.deviceId(getActivity());
        myId = AP.getStringData(this.getContext(), "string_user_key");
        MMX.registerListener(mEventListener);
        if (savedInstanceState != null) {
            workWithIds = savedInstanceState.getStringArrayList(KEY_CHAT_PARTNER_ID);
        } else {
            workWithIds = getArguments().getStringArrayList(KEY_CHAT_PARTNER_ID);
        }
        createTimerTask();
    }

    /**
     * EventBus calls this on the main thread while the fragment is registered, and the full name
     * goes to the adapter. It uses chatAdapter, so onCreateView must have run first.
     */
    public void onEventMainThread(final GetChatUserEvent event) {
        partnerName = event.user.getFirstName() + " " + event.user.getLastName();
        chatAdapter.updatePartnerName(partnerName);
    }

    public void onEventMainThread(MmxLoginEvent event) {
    }

    /**
     * Takes the same path as messages from the MMX listener.
     */
    public void onEventMainThread(ChatMessageReceivedEvent event) {
        processIncomingMessage(event.msg);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null or empty list is not written.
        if (!ListUtils.isEmpty(workWithIds)) {
            outState.putStringArrayList(KEY_CHAT_PARTNER_ID, workWithIds);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reads the partner ids again from the same key once the view state comes back.
        if (savedInstanceState != null) {
            workWithIds = savedInstanceState.getStringArrayList(KEY_CHAT_PARTNER_ID);
        }
    }

    /**
     * True when the list is empty or its last item is visible, meaning the user is at the bottom.
     * For example, 10 items with position 9 visible gives true, and position 6 gives false.
     */
    public boolean checkCanMove() {
        return (chatAdapter.getItemCount() == 0 || mRecyclerViewHelper.findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1);
    }

    /**
     * Last visible adapter position, used to keep the user's place after a redraw.
     */
    public int currentPosition() {
        return mRecyclerViewHelper.findLastVisibleItemPosition();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_chat, null);
        // Views are injected first, then the logic fields from the application graph, before any
        // listener can use them.
        ButterKnife.inject(this, view);
        CloudBikeApp.get(getContext()).inject(this);
        mStatus = (TextView) view.findViewById(R.id.status_field);
        mSendText = (EditText) view.findViewById(R.id.message_text);
        mSendButton = (ImageButton) view.findViewById(R.id.btn_send);

        mMessageRecycler = (RecyclerView) view.findViewById(R.id.message_recycler);
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter starts with an empty list and the chat key; the messages come from the
        // store.
        chatAdapter = new ChatAdapter(getContext(), new ArrayList<>(), MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray())));
        mMessageRecycler.setAdapter(chatAdapter);

        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(mMessageRecycler);
        mMessageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the first item asks for older history at lastHistoryItem;
                // pullMessageHistory drops repeated requests.
                if (mRecyclerViewHelper.findFirstVisibleItemPosition() == 0)
                    pullMessageHistory(lastHistoryItem, false);
                // Reaching the last item clears the new-message count and hides the banner.
                if (mRecyclerViewHelper.findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1) {
                    numNewMessage = 0;
                    tvNewMessage.setVisibility(View.GONE);
                }
            }
        });

        mSendText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on a hardware Enter key with an event, or on the IME done action.
                // Returning false leaves the default editor handling in place.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    doSendMessage();
                }
                return false;
            }
        });

        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendMessage();
            }
        });

        tvNewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling to itemCount moves to the end of the list.
                mMessageRecycler.smoothScrollToPosition(chatAdapter.getItemCount());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The MMX listener is removed to match onCreate. Unsubscribing drops pending history
        // answers.
        MMX.unregisterListener(mEventListener);
        historySubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // This registration is paired with the unregister in onPause, so events arrive only while
        // the fragment is resumed.
        EventBus.getDefault().register(this);

        boolean canMove = checkCanMove();

        // Redraws from the store without a scroll target; the first call also starts the initial
        // history pull.
        updateViewState(canMove, -1);

        if (refreshViewTask == null)
            createTimerTask();
        if (timer == null)
            timer = new Timer();

        // First redraw after 30 s, then every 30 s.
        timer.schedule(refreshViewTask, REFRESH_VIEW_PERIOD_IN_MILLIS, REFRESH_VIEW_PERIOD_IN_MILLIS);
        super.onResume();
    }

    private void createTimerTask() {
        // The task runs on the timer's thread, so the redraw is posted to the UI thread. It does
        // nothing while the adapter does not exist yet.
        refreshViewTask = new TimerTask() {
            @Override
            public void run() {
                if (chatAdapter != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatAdapter.notifyDataSetChanged();
                        }
                    });
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both the timer and its task are dropped so that onResume builds a fresh pair.
        timer.cancel();
        timer = null;
        refreshViewTask.cancel();
        refreshViewTask = null;

        // Only a real conversation id is marked read, and the result is ignored.
        if (conversationId != CONVERSATION_ERROR && conversationId != CONVERSATION_LOADING) {
            updateReadConversationLogic.update(new UpdateReadConversationAPI.Request(conversationId))
                    .subscribeOn(Schedulers.newThread()).subscribe(Actions.empty(), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed mark is only printed.
                            throwable.printStackTrace();
                        }
                    });
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Picks the view for the current conversation state. The first call pulls full history with
     * time -1 and clears the stored messages. The store then returns the known id for this chat,
     * or the current value as the default, so -1 shows loading and -2 shows the error. For a real
     * id, the banner and list update runs through runOnUiThread, which runs at once on the UI
     * thread and queues otherwise. With canMove it scrolls to the end; otherwise it restores
     * movePosition unless that is -1.
     */
    private void updateViewState(final boolean canMove, final int movePosition) {
        if (firstTimeCheckHistory) {
            pullMessageHistory(-1, true);
            firstTimeCheckHistory = false;
        }

        conversationId = MyMessageStore.checkConverSation(MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray())), (int) conversationId);


        if (conversationId == CONVERSATION_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        } else if (conversationId == CONVERSATION_ERROR) {
            progressBar.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (numNewMessage > 0) {
                        tvNewMessage.setText(getString(R.string.number_new_message, numNewMessage));
                        tvNewMessage.setVisibility(View.VISIBLE);
                    } else {
                        tvNewMessage.setVisibility(View.GONE);
                    }

                    chatAdapter.notifyDataSetChanged();
                    updateTime = System.currentTimeMillis();

                    if (canMove)
                        mMessageRecycler.smoothScrollToPosition(chatAdapter.getItemCount());
                    else if (movePosition != -1)
                        mMessageRecycler.scrollToPosition(movePosition);
                }
            });


            progressBar.setVisibility(View.GONE);
            tvNodata.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the text, cleaned by Utils.clearSpaceText, to all partners over MMX, stores it locally
     * and saves it to the server; text that is empty after cleaning only clears the field. When
     * MMX returns no id, a local id myId_time is used and the message is stored with status 1002
     * and saved with checkReturn true. The server result then sets 1001 or 1003, and "needPull"
     * goes out in the next message. With an id, the message is stored without that status and the
     * save is only logged.
     */
    public void doSendMessage() {
        String messageText = mSendText.getText().toString();

        messageText = Utils.clearSpaceText(messageText);
        if (messageText.isEmpty()) {
            mSendText.setText("");
        } else {
            final Map<String, String> content = new HashMap<>();
            content.put("textContent", messageText);
            // Carries the flag left by the previous send, not by this one.
            content.put("messageNeedPull", requestOtherPull);

            Set<MMXUser> recipients = new HashSet<MMXUser>();

            // Adds one recipient per partner id, all with the same display name: partnerName when
            // known, else a fixed default.
            for (int i = 0; i < workWithIds.size(); i++) {
                String displayName = "PinBike user";

                if (!TextUtils.isEmpty(partnerName))
                    displayName = partnerName;

                recipients.add(new MMXUser.Builder().username(workWithIds.get(i)).displayName(displayName).build());
            }

            String messageID = new MMXMessage.Builder().content(content).recipients(recipients).build().send(new MMXMessage.OnFinishedListener<String>() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailure(MMXMessage.FailureCode failureCode, Throwable throwable) {
                    Log.e(TAG, "doSendMessage() failure: " + failureCode, throwable);
                    // An invalid recipient is only logged; any other failure goes to the
                    // application's MMX handling.
                    if (failureCode != MMXMessage.FailureCode.INVALID_RECIPIENT) {
                        ((CloudBikeApp) (getActivity().getApplication())).handleMMXProblem();
                    }
                }
            });

            Log.d("MsgSent", "deviceId = " + deviceId + ", id = " + messageID);

            // No id means the message was not sent; the partner has to pull it from history
            if (messageID == null) {
                messageID = myId + "_" + System.currentTimeMillis();
                requestOtherPull = "needPull";
            } else {
                requestOtherPull = "noNeedPull";
            }

            final String chatId = MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray()));

            Date current = new Date();
            // Gives the next pull from the top a time on a first send, when no history answer has
            // set one yet.
            if (lastHistoryItem == -1)
                lastHistoryItem = current.getTime();

            updateViewState(true, -1);
            mSendText.setText(null);

            List<PBMessage> listMessageSend = new ArrayList<PBMessage>();
            if (requestOtherPull.equals("needPull")) {
                PBMessage pbMessageSave = MyMessageStore.addMessage(chatId,
                        messageID,
                        myId,
                        workWithIds,
                        messageText,
                        current,
                        1002).toPBMessage();

                listMessageSend.add(pbMessageSave);

                saveMessageToServer(listMessageSend, true);
            } else {
                PBMessage pbMessageSave = MyMessageStore.addMessage(chatId,
                        messageID,
                        myId,
                        workWithIds,
                        messageText,
                        current).toPBMessage();

                listMessageSend.add(pbMessageSave);

                saveMessageToServer(listMessageSend, false);
            }
        }
    }

    /**
     * Saves the messages with the current conversationId on a new thread and handles the result on
     * the main thread. With checkReturn, each message's status becomes 1001 on success or 1003 on
     * failure, and the list is redrawn. Otherwise the outcome is only logged with the first
     * message's content.
     */
    private void saveMessageToServer(final List<PBMessage> messages, final boolean checkReturn) {
        SaveMessagesAPI.Request request = new SaveMessagesAPI.Request(conversationId, messages);

        chatLogic.saveMessage(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SaveMessagesAPI.Response>() {
                    @Override
                    public void call(SaveMessagesAPI.Response response) {
                        if (checkReturn) {
                            final String chatId = MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray()));
                            for (int i = 0; i < messages.size(); i++) {
                                MyMessageStore.updateStatusMessage(chatId, messages.get(i).getMsgId(), 1001);
                            }
                            chatAdapter.notifyDataSetChanged();
                        } else {
                            LogUtil.e("message saved to server: " + messages.get(0).getContent());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (checkReturn) {
                            final String chatId = MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray()));
                            for (int i = 0; i < messages.size(); i++) {
                                MyMessageStore.updateStatusMessage(chatId, messages.get(i).getMsgId(), 1003);
                            }
                            chatAdapter.notifyDataSetChanged();
                        } else {
                            LogUtil.e("message cannot save to server: " + messages.get(0).getContent());
                        }
                    }
                });
    }

    /**
     * Asks the server for this chat's history at timeInMilis and merges the answer into the store.
     * It runs only when the time differs from the last pull and more than 500 ms have passed since
     * the last list refresh; for example, a refresh at t and a scroll at t+300 ms gives no
     * request. A first-time pull clears this chat's stored messages before asking. The request is
     * held in historySubscriptions so that onDestroy can drop it.
     */
    private void pullMessageHistory(final long timeInMilis, final boolean firstTime) {
        if (lastCheckHistory != timeInMilis && (System.currentTimeMillis() - updateTime) > 500) {
            lastCheckHistory = timeInMilis;

            GetMessageHistoryAPI.Request request = new GetMessageHistoryAPI.Request();
            // -1 means there is no id yet, so the server is asked by owner and partners alone.
            if (conversationId != -1) {
                request.setConversationId(conversationId);
            }

            if (firstTime)
                MyMessageStore.clearData(MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray())));

            request.setOwnerId(AP.getStringData(this.getContext(), "string_user_key"));
            request.setPartnerIds(workWithIds);
            request.setTimeInMillis(timeInMilis);

            historySubscriptions.add(chatLogic.getHistory(request)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetMessageHistoryAPI.Response>() {
                        @Override
                        public void call(GetMessageHistoryAPI.Response response) {
                            // Position is taken before the store grows.
                            int currentPosition = currentPosition();

                            conversationId = response.getConversationId();

                            // Marks the conversation read once the first pull has given its id;
                            // failures are only printed.
                            if (firstTime) {
                                updateReadConversationLogic.update(new UpdateReadConversationAPI.Request(conversationId))
                                        .subscribeOn(Schedulers.newThread()).subscribe(Actions.empty(), new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                throwable.printStackTrace();
                                            }
                                        });
                            }
                            // The last message's timestamp becomes the time for the next pull from
                            // the top.
                            if (response.getMessages().size() > 0)
                                lastHistoryItem = response.getMessages().get(response.getMessages().size() - 1).getTimestampInMillis();

                            boolean canMove = checkCanMove();

                            MyMessageStore.addConverSation(MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray())), conversationId);

                            MyMessageStore.addMessagesToHistory(MyMessageStore.getChatKey(Utils.objArrayToStringArray(workWithIds.toArray())), response.getMessages());

                            // Shifts the kept position by the number of loaded messages; for
                            // example, last visible 5 with 20 messages scrolls to 25.
                            updateViewState(canMove, response.getMessages().size() + currentPosition);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // A failed pull marks the conversation as an error and sets
                            // lastHistoryItem to 0. The redraw then shows the no-data state unless
                            // the store knows the conversation.
                            conversationId = CONVERSATION_ERROR;
                            lastHistoryItem = 0;
                            updateViewState(false, -1);
                        }
                    }));
        }
    }
}
