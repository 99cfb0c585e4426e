/*
 * Sends a userId together with an angelId; Response is empty, and the URL is AC.MAIN_SERVER plus
 * "RequestVerifyAPI".
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class RequestVerifyAPI {
    public static final String URL = AC.MAIN_SERVER + RequestVerifyAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("angelId")
        public String angelId;
    }
    public static class Response {
    }
}
