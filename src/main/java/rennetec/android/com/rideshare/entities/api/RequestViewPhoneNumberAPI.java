/*
 * Carries a sender id and a receiver id for a request to view a phone number; Response is empty,
 * and the URL is AC.MAIN_SERVER plus the simple class name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class RequestViewPhoneNumberAPI {
    public static final String URL = AC.MAIN_SERVER + RequestViewPhoneNumberAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("senderId")
        public String senderId;
        @SerializedName("receiverId")
        public String receiverId;
    }
    public static class Response {
    }
}
