/*
 * Turns pushed JSON messages and announcements into system notifications, each with a tap action
 * built as a one-shot PendingIntent. sendNotification parses the message into a
 * Parser<NotificationContent>, then branches on messageCode: 501 opens tab 4 of TabBarActivity,
 * 511 opens DetailsSumActivity for the sender, and any other code goes through
 * createPendingIntent. sendAnnouncement picks its tap target from a link type and from whether a
 * user key is stored. Every notification gets the app icon, auto-cancel and the same sound. Ids
 * come from three counters: mNoteId starts at 0, and the other two stay in separate ranges just
 * below Integer.MAX_VALUE.
 */
package rennetec.android.com.rideshare.logic;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.entities.model.NotificationContent;
import rennetec.android.com.rideshare.event.NotifTripRequest;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.MessageCode;
import rennetec.android.com.rideshare.utils.Parser;
import rennetec.android.com.rideshare.utils.ParserParameterizedType;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.SocialLoginActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;
import rennetec.android.com.rideshare.view.activity.WebviewActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class NotificationLogic {
    /**
     * Static, so all instances share it. Holds ids for 511 notifications. The reset before each
     * use keeps it in 2147473647..2147483645, which is 9999 values.
     */
    private static int mInterestedInId = 2147473647;
    /**
     * Static id counter for announcements. The reset in sendAnnouncement keeps it in
     * 2147453647..2147463645, also 9999 values, which lies below the 511 range.
     */
    private static int announcement_id = 2147453647;
    private final int MAX_INCREASE_OF_ID = 9999;
    /**
     * Id for 501 and default-branch notifications. It belongs to each instance and is never reset,
     * so a new NotificationLogic starts again at 0, and its posts replace any notifications still
     * showing under the same ids.
     */
    private int mNoteId = 0;
    private Context context;
    Gson mGson;

    private Uri soundUri;

    public NotificationLogic(Context context) {
        this.context = context;
        this.mGson = new Gson();
        // Sound used by every notification built here. The URI is built from the package name and
        // the raw resource id, so it resolves inside this app's package.
        this.soundUri = Uri.parse("android.resource://"
                + context.getPackageName() + "/" + R.raw.kungfu);
    }

    /**
     * ParserParameterizedType builds the generic type Parser<NotificationContent>, so Gson fills
     * the parser's result as NotificationContent. A plain Parser.class would lose that type
     * argument.
     */
    public Parser<NotificationContent> parseNotification(String json) {
        Type type = new ParserParameterizedType(NotificationContent.class);
        return mGson.fromJson(json, type);
    }

    public void sendNotification(String message) {
        LogUtil.e("Noti message: " + message);

        // Notify new request trip notif
        EventBus.getDefault().post(new NotifTripRequest());

        // Parsing comes after the event post, so subscribers hear of every incoming message, even
        // one whose JSON then fails here.
        Parser<NotificationContent> noti = parseNotification(message);

        // Code 501 reads only messageCode. The 511 and default branches both dereference
        // noti.result for sender and trip fields.
        if (noti.messageCode == 501) {

            // The title is a fixed string resource, the text comes from MessageCode.messageError,
            // and tapping opens tab 4.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    context)
                    .setSmallIcon(R.mipmap.ic_app)
                    .setContentTitle(context.getString(R.string.Verified_documents))
                    .setContentText(
                            MessageCode.messageError(noti.messageCode, context))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(
                            createTabPendingIntent(4));

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Post-increment: this post uses the current mNoteId, and the next post gets the id
            // above it.
            notificationManager.notify(mNoteId++, notificationBuilder.build());

        } else if (noti.messageCode == 511) {
            // DetailsSumActivity takes a list of ids; here the list holds only the sender's id.
            ArrayList<String> workWithIds = new ArrayList<>();
            workWithIds.add(noti.result.getSenderId());
            PendingIntent pendingIntent = DetailsSumActivity
                    .createPendingIntent(context, true,
                            "from_source_notif", false,
                            "notify_interested", workWithIds);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    context)
                    .setSmallIcon(R.mipmap.ic_app)
                    .setContentTitle(
                            noti.result.getSenderName() + " "
                                    + MessageCode.messageError(noti.messageCode, context))
                    .setContentText(context.getString(R.string.suggestion_chat))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Once 2147483645 has been used, the counter reads 2147483646 (Integer.MAX_VALUE - 1),
            // and the next call starts over at 2147473647. Because of this, the increment below
            // can never overflow.
            if (mInterestedInId >= Integer.MAX_VALUE - 1) {
                mInterestedInId = 2147473647;
            }

            notificationManager.notify(mInterestedInId++, notificationBuilder.build());

        } else {
            // Every other code, 509 included, uses the sender's name as the title and passes the
            // parsed message, sender id and trip id to createPendingIntent.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    context)
                    .setSmallIcon(R.mipmap.ic_app)
                    .setContentTitle(noti.result.getSenderName())
                    .setContentText(
                            MessageCode.messageError(noti.messageCode, context))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(createPendingIntent(noti, noti.result.getSenderId(), noti.result.getTripId()));

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(mNoteId++, notificationBuilder.build());
        }
    }

    /**
     * Posts a notification with the given title and text. linkType picks the tap target, and
     * announcement_id supplies the notification id.
     */
    public void sendAnnouncement(int linkType, String title, String description, String link) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                context)
                .setSmallIcon(R.mipmap.ic_app)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setSound(soundUri);

        // 1 opens the link in WebviewActivity. 2 opens tab 0 and 4 opens tab 4, but only when
        // AP.getStringData returns non-null for "string_user_key"; otherwise both open
        // SocialLoginActivity. Any other value, such as 3, sets no content intent at all.
        switch (linkType) {
            case 1:
                 notificationBuilder.setContentIntent(createWebviewPendingIntent(link));
                break;
            case 2:

                if (AP.getStringData(context, "string_user_key") != null) {
                    notificationBuilder.setContentIntent(createTabPendingIntent(0));
                } else {
                    notificationBuilder.setContentIntent(createSocialLoginActivityPendingIntent());
                }
                break;
            case 4:
                if (AP.getStringData(context, "string_user_key") != null) {
                    notificationBuilder.setContentIntent(createTabPendingIntent(4));
                } else {
                    notificationBuilder.setContentIntent(createSocialLoginActivityPendingIntent());
                }
                break;
            default:
                break;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Once 2147463645 has been posted, the counter reads 2147463646 and goes back to
        // 2147453647. In case 1, createWebviewPendingIntent has already read announcement_id
        // before this reset.
        if (announcement_id >= 2147463646) {
            announcement_id = 2147453647;
        }
        notificationManager.notify(announcement_id++, notificationBuilder.build());
    }

    /**
     * The request code is the tab index, so tab 0 and tab 4 each get their own PendingIntent
     * instead of sharing one.
     */
    private PendingIntent createTabPendingIntent(int pos) {
        Intent intent = new Intent(context, TabBarActivity.class);
        intent.putExtra("currentTab", pos);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pos,
                intent, PendingIntent.FLAG_ONE_SHOT);
        return pendingIntent;
    }

    /**
     * Every code passes messageCode, which TabBarActivity acts on; 509 also passes the sender and
     * trip ids, without CLEAR_TOP. The request code is the code, or for 509 a hash of the sender and
     * trip ids: intents that differ only in extras would otherwise share one PendingIntent, and with
     * it the first one's extras.
     */
    public PendingIntent createPendingIntent(Parser<NotificationContent> noti, String senderId, long tripId) {
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, TabBarActivity.class);
        switch (noti.messageCode) {
            case 509:{
                intent.putExtra("messageCode", noti.messageCode);
                intent.putExtra("userId", senderId);
                intent.putExtra("tripId", tripId);
                pendingIntent = PendingIntent.getActivity(context, (senderId + ":" + tripId).hashCode(),
                        intent, PendingIntent.FLAG_ONE_SHOT);
                break;
            }
            default:{
                intent.putExtra("messageCode", noti.messageCode);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pendingIntent = PendingIntent.getActivity(context, noti.messageCode,
                        intent, PendingIntent.FLAG_ONE_SHOT);
            }
        }
        return pendingIntent;
    }

    /**
     * The request code is announcement_id as it stands before sendAnnouncement increments it.
     * Successive announcements therefore get separate PendingIntents, and each keeps its own link
     * extra.
     */
    private PendingIntent createWebviewPendingIntent(String link) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("link", link);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, announcement_id,
                intent, PendingIntent.FLAG_ONE_SHOT);
        return pendingIntent;
    }

    /**
     * Request code 0 with no extras. It does not clash with createTabPendingIntent(0), because the
     * target activity differs and PendingIntent matching compares the intent as well as the code.
     */
    private PendingIntent createSocialLoginActivityPendingIntent() {
        Intent intent = new Intent(context, SocialLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        return pendingIntent;
    }
}
