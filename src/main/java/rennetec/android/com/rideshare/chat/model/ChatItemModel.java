package rennetec.android.com.rideshare.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One conversation in the conversation list, with its last message. All values but partnerIds are
 * display text: the list sets them on TextViews as they are.
 */
public class ChatItemModel {

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("messageText")
    private String messageText;

    @SerializedName("time")
    private String time;

    /**
     * Text, not an int, so that TextView.setText does not take it for a resource id.
     */
    @SerializedName("numberOfUnread")
    private String numberOfUnread;

    /**
     * The picture of one of the partners.
     */
    @SerializedName("oneProfileLink")
    private String oneProfileLink;

    /**
     * The other members of the conversation: a tap on the row opens the chat with them.
     */
    @SerializedName("partnerIds")
    private ArrayList<String> partnerIds;

    public String getDisplayName() {
        return displayName;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getTime() {
        return time;
    }

    public String getNumberOfUnread() {
        return numberOfUnread;
    }

    public String getOneProfileLink() {
        return oneProfileLink;
    }

    public ArrayList<String> getPartnerIds() {
        return partnerIds;
    }
}
