/*
 * Sends only a conversation id, set once through the constructor because the field is
 * package-private; Response is empty, and the URL ends in the class name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class UpdateReadConversationAPI {
    public static final String URL = AC.MAIN_SERVER + UpdateReadConversationAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("conversationId")
        long conversationId;

        public Request(long conversationId) {
            this.conversationId = conversationId;
        }
    }
    public static class Response {
    }
}
