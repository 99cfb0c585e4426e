/*
 * Sends a userId, deviceId and regId with a type code of CREATE_UPDATE or REMOVE, and with os
 * preset to 1; Response is empty.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class UpdateBroadcastAPI {
    public static final int CREATE_UPDATE = 1, REMOVE = 2;
    public static final String URL = AC.MAIN_SERVER + UpdateBroadcastAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("regId")
        public String regId;
        /**
         * When left unset it is 0, which matches neither CREATE_UPDATE nor REMOVE.
         */
        @SerializedName("type")
        public int type;
        @SerializedName("os")
        public int os = 1; //1=Android
    }
    public static class Response {
    }
}
