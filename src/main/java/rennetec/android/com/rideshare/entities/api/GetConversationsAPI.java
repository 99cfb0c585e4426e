/*
 * Sends a userId that can only be set through the Request constructor, because the field is
 * package-private. It reads ChatItemModel entries under the key conversations, and the list stays
 * null when that key is absent.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.chat.model.ChatItemModel;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetConversationsAPI {
    public static final String URL = AC.MAIN_SERVER + GetConversationsAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        String userId;

        public Request(String _userId) {
            userId = _userId;
        }
    }

    public static class Response {
        @SerializedName("conversations")
        public List<ChatItemModel> conversations;

        public List<ChatItemModel> getConversations() {
            return conversations;
        }
    }
}
