/*
 * Names a planned trip by userId and plannedTripId; the empty Response returns no data, and the
 * URL ends in the class name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class RemovePlannedTripAPI {
    public static final String URL = AC.MAIN_SERVER + RemovePlannedTripAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("plannedTripId")
        public long plannedTripId;
    }
    public static class Response {
    }
}
