/*
 * Sends receiverId and senderId to the endpoint formed by appending this class's simple name to
 * MAIN_SERVER, so renaming the class changes the endpoint. The response maps no fields.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class AcceptViewPhoneNumberAPI {
    public static final String URL = AC.MAIN_SERVER + AcceptViewPhoneNumberAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("receiverId")
        public String receiverId;
        @SerializedName("senderId")
        public String senderId;
    }
    public static class Response {

    }
}
