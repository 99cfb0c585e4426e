/*
 * Listens for incoming MMX messages, shows a notification for each text message, stores it
 * locally, and posts a ChatMessageReceivedEvent on the EventBus for every message. reviewData
 * collects the usernames of all recipients except the current user and gives them to the
 * notification's PendingIntent, so the DetailsSumActivity it opens knows the other participants.
 * It then saves the text to MyMessageStore under the key that getChatKey builds from the current
 * user and the message.
 */
package rennetec.android.com.rideshare.chat;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.magnet.mmx.client.api.MMX;
import com.magnet.mmx.client.api.MMXMessage;
import com.magnet.mmx.client.api.MMXUser;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.event.ChatMessageReceivedEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageEventListenerForLockScreen extends MMX.EventListener {
    private final Context context;
    /**
     * Every notification uses this one fixed id, so a new message replaces the previous
     * notification instead of adding another.
     */
    private int mNoteId = 2147463647;


    public MessageEventListenerForLockScreen(Context context) {
        this.context = context;
    }

    @Override
    public boolean onMessageReceived(MMXMessage message) {
        reviewData(message);
        broadcastMessageReceivedEvent(message);
        return false;
    }

    private void broadcastMessageReceivedEvent(MMXMessage message) {
        EventBus.getDefault().post(new ChatMessageReceivedEvent(message));

    }

    private void reviewData(MMXMessage message) {
        // A message without "textContent" is neither notified nor stored, but onMessageReceived
        // still broadcasts it.
        Object text = message.getContent().get("textContent");
        if (text != null) {
            //Get User IDs of participants
            List<MMXUser> listMMXReceiver = new ArrayList<>(message.getRecipients());

            ArrayList<String> workWithIds = new ArrayList<>();
            String me = AP.getStringData(context, "string_user_key");
            // For example, recipients "me", "u1" and "u2", where the current user is "me", give
            // the list ["u1", "u2"].
            for (int i = 0; i < listMMXReceiver.size(); i++) {
                //don't add yourself to the list of ids the user will work with
                if (!listMMXReceiver.get(i).getUsername().equals(me))
                    workWithIds.add(listMMXReceiver.get(i).getUsername());
            }

            String mes = text.toString();
            String senderId = message.getSender().getUsername();
            doNotify(senderId, message.getSender().getDisplayName(), workWithIds, mes);
            //Storing message in list
            String saveId = MyMessageStore.getChatKey(true, AP.getStringData(context, "string_user_key"), null, message);
            // The message is saved after the notification, using the message's own id and
            // timestamp and the sender's username.
            MyMessageStore.addMessage(saveId, message.getId(), senderId, null, mes, message.getTimestamp());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void doNotify(String senderId, String senderName, ArrayList<String> workWithIds, String message) {
        NotificationManager noteMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound is given as a numeric resource id inside this app's package.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131165185");
        Notification note = new NotificationCompat.Builder(context).setAutoCancel(true).setSmallIcon(R.mipmap.ic_app)
                .setWhen(System.currentTimeMillis()).setSound(soundUri)
                .setContentIntent(createPendingIntent(workWithIds))
                .setContentTitle("Message from " + senderName)
                .setContentText(message)
                .setGroup(senderId)
                .setGroupSummary(true)
                .build();
        // cancelAll clears every notification this app has posted, not only the previous chat
        // notification, before the new one is shown.
        noteMgr.cancelAll();
        noteMgr.notify(mNoteId, note);
    }

    private PendingIntent createPendingIntent(ArrayList<String> workWithIds) {
        return DetailsSumActivity.createPendingIntent(context, true, "from_source_notif", true, "notify_chat", workWithIds);
    }


}
