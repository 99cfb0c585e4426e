/*
 * Same keys as ReplyMakeTripAPI, but ACCEPT and DENY sit on the outer class, so callers write
 * ReplyTripAPI.ACCEPT; the URL ends in "ReplyTripAPI".
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class ReplyTripAPI {
    public static final int ACCEPT = 1, DENY = 2;
    public static final String URL = AC.MAIN_SERVER + ReplyTripAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("replierId")
        public String replierId;
        @SerializedName("requestMakeTripId")
        public long requestMakeTripId;
        /**
         * When left unset it is 0, which matches neither ACCEPT nor DENY.
         */
        @SerializedName("status")
        public long status;
    }
    public static class Response {
    }
}
