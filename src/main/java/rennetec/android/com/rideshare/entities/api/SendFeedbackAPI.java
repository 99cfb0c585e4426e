/*
 * Sends a user's feedback text, with the address to answer to, to the endpoint named after this
 * class; the reply carries no fields.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class SendFeedbackAPI {
    /**
     * The URL follows the class's simple name, so renaming the class changes the endpoint.
     */
    public static final String URL = AC.MAIN_SERVER + SendFeedbackAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        /**
         * The address to answer to, as typed on the feedback screen.
         */
        @SerializedName("email")
        public String email;
        @SerializedName("content")
        public String content;

        public Request(String userId, String email, String content) {
            this.userId = userId;
            this.email = email;
            this.content = content;
        }
    }
    public static class Response {

    }
}
