/*
 * Sends a conversation id with a list of PBMessage objects; both fields are package-private and
 * set only through the constructor, and Response is empty.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.chat.PBMessage;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class SaveMessagesAPI {
    public static final String URL = AC.MAIN_SERVER + SaveMessagesAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("conversationId")
        long conversationId;
        @SerializedName("messages")
        List<PBMessage> messages;

        /**
         * Stores the list reference as given, so changes made to the caller's list before
         * serialization are included in what is sent.
         */
        public Request(long conversationId, List<PBMessage> messages) {
            this.conversationId = conversationId;
            this.messages = messages;
        }
    }
    public static class Response {
    }
}
