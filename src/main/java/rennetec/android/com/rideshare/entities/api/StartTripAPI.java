/*
 * Starts a planned trip for a user and receives a trip id, which lands in the field id because the
 * JSON key is "tripId".
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class StartTripAPI {
    public static final String URL = AC.MAIN_SERVER + StartTripAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("plannedTripId")
        public long plannedTripId;
    }
    public static class Response {
        @SerializedName("tripId")
        public long id;
    }
}
