/*
 * Renders one chat's messages. Each row and the row count are read from MyMessageStore's cache for
 * chatId at call time, not from the list handed to the constructor. A message whose sender id
 * equals the stored user id uses the "me" layout. Other messages use the "them" layout, with the
 * partner's name in front. The background reflects the message's ship code, and later changes to
 * the cache must be followed by a notify call to show up.
 */
package rennetec.android.com.rideshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.chat.MyMessageStore;
import rennetec.android.com.rideshare.chat.PBMessageNew;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.utils.TimeUtils;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.viewholder.ChatViewHolder;

import java.text.DateFormat;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types 0 and 1 choose the "me" and "them" layouts.
     */
    private static final int TYPE_ME = 0;
    private static final int TYPE_THEM = 1;

    static final String KEY_MESSAGE_TEXT = "textContent";
    static String QUICKSTART_USERNAME = "QuickstartUser1";
    private static final String[] TO_LIST = {QUICKSTART_USERNAME, "amazing_bot"};
    private final int[] COLOR_IDS = {
            R.color.chat_1, R.color.chat_2, R.color.chat_3,
            R.color.chat_4, R.color.chat_5, R.color.chat_6};
    private DateFormat mFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    private LayoutInflater mInflater;
    /**
     * Shown as the author of other people's messages until updatePartnerName supplies a real name.
     */
    private String partnerName = "...";
    /**
     * Read once at construction, so a later change to the stored value is not picked up by this
     * adapter.
     */
    private String myId;
    private final Context context;
    private String chatId;

    public ChatAdapter(Context context, List<PBMessageNew> messageList, String chatId) {
        this.context = context;
        this.chatId = chatId;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myId = AP.getStringData(context, "string_user_key");
    }

    /**
     * Rebinds every row so messages already on screen show the new name.
     */
    public void updatePartnerName(String name) {
        partnerName = name;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;

        if (viewType == TYPE_ME)
            itemView = LayoutInflater.from(context).inflate(R.layout.message_list_item_me, parent, false);
        else {
            itemView = LayoutInflater.from(context).inflate(R.layout.message_list_item_them, parent, false);
        }

        ChatViewHolder chatViewHolder = new ChatViewHolder(itemView);

        return chatViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The sender id must be non-null. A null myId never matches, so every message would then
        // use the "them" layout.
        PBMessageNew message = MyMessageStore.getMessageCache(chatId).listMessage.get(position);
        String author = message.getSenderId();

        // If the sender is the current user, we return TYPE_ME
        if (author.equals(myId)) {
            return TYPE_ME;
        } else {
            return TYPE_THEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChatViewHolder chatViewHolder = (ChatViewHolder)holder;

        if (getItemViewType(position) == TYPE_ME) {
            PBMessageNew message = MyMessageStore.getMessageCache(chatId).listMessage.get(position);
            String messageStr = (String) message.getContent();

            // Both the current time and the message timestamp are converted from milliseconds to
            // seconds before computing the relative time text.
            chatViewHolder.tvDate.setText(TimeUtils.getSocialTime(System.currentTimeMillis()/1000,
                                            message.getTimestampInMillis()/1000, context));

            // Background depends on the shipping status of the message
            if (message.getShip() == 1001)
                chatViewHolder.tvMessage.setBackgroundResource(R.drawable.bg_chat_me);
            else if (message.getShip() == 1003)
                chatViewHolder.tvMessage.setBackgroundResource(R.drawable.bg_chat_error);
            else if (message.getShip() == 1002)
                chatViewHolder.tvMessage.setBackgroundResource(R.drawable.bg_chat_waiting);

            // Padding of 16dp left and right and 8dp top and bottom is reapplied after the
            // background, because setting a background drawable can replace the view's padding.
            chatViewHolder.tvMessage.setPadding(Utils.dptopx(context, 16),Utils.dptopx(context, 8),Utils.dptopx(context, 16),Utils.dptopx(context, 8));
            chatViewHolder.tvMessage.setText(messageStr);

        } else {
            PBMessageNew message = MyMessageStore.getMessageCache(chatId).listMessage.get(position);

            String authorStr = partnerName;

            // The partner name is shown with a trailing " - " before the message details.
            chatViewHolder.tvAuthor.setText(authorStr + " - ");

            String messageStr;
            // A message with null content shows "<no text>" instead.
            if (message.getContent() != null)
                messageStr = (String) message.getContent();
            else
                messageStr = "<no text>";

            chatViewHolder.tvDate.setText(TimeUtils.getSocialTime(System.currentTimeMillis()/1000,
                    message.getTimestampInMillis()/1000, context));

            // Background depends on the shipping status of the message
            if (message.getShip() == 1001)
                chatViewHolder.tvMessage.setBackgroundResource(R.drawable.bg_chat_them);
            else if (message.getShip() == 1003)
                chatViewHolder.tvMessage.setBackgroundResource(R.drawable.bg_chat_error);
            else if (message.getShip() == 1002)
                chatViewHolder.tvMessage.setBackgroundResource(R.drawable.bg_chat_waiting);

            chatViewHolder.tvMessage.setPadding(Utils.dptopx(context, 16),Utils.dptopx(context, 8),Utils.dptopx(context, 16),Utils.dptopx(context, 8));
            chatViewHolder.tvMessage.setText(messageStr);

        }
    }

    @Override
    public int getItemCount() {
        // The cache must hold an entry for chatId, since the count is read from it directly.
        return MyMessageStore.getMessageCache(chatId).listMessage.size();
    }
}
