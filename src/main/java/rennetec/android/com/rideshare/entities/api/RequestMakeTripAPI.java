/*
 * Sends one user's trip request to another, linking both planned trip ids with a routing result, a
 * price and the sender's role. Response returns a request id. The URL is AC.MAIN_SERVER plus the
 * simple class name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class RequestMakeTripAPI {
    public static final String URL = AC.MAIN_SERVER + RequestMakeTripAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("senderId")
        public String senderId;
        @SerializedName("receiverId")
        public String receiverId;
        @SerializedName("senderPlannedTripId")
        public long senderPlannedTripId;
        @SerializedName("receiverPlannedTripId")
        public long receiverPlannedTripId;
        /**
         * Because this holds JSON as text, Gson sends it as one escaped string value and not as a
         * nested object.
         */
        @SerializedName("googleRoutingResult")
        public String googleRoutingResult; // this is json string type
        @SerializedName("price")
        public double price;
        @SerializedName("senderRole")
        public int senderRole;
    }
    public static class Response {
        @SerializedName("requestId")
        public long requestId;
    }
}
