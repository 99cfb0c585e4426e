/*
 * Reply to a make-trip request carrying the replier id, the request id and a status taken from
 * ACCEPT or DENY; Response is empty.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class ReplyMakeTripAPI {
    public static final String URL = AC.MAIN_SERVER + ReplyMakeTripAPI.class.getSimpleName();
    public static class Request {
        public static final int ACCEPT = 1, DENY = 2;
        @SerializedName("replierId")
        public String replierId;
        @SerializedName("requestMakeTripId")
        public long requestMakeTripId;
        /**
         * This field is a long while ACCEPT and DENY are ints, so assigning them widens to 1 or 2
         * with no cast.
         */
        @SerializedName("status")
        public long status;
    }
    public static class Response {
    }
}
