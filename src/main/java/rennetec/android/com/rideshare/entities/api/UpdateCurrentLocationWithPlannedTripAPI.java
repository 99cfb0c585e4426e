/*
 * Sends a currentPolyLine string for a user and a planned trip id; Response is empty, and the URL
 * is this long class name appended to AC.MAIN_SERVER.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class UpdateCurrentLocationWithPlannedTripAPI {
    public static final String URL = AC.MAIN_SERVER + UpdateCurrentLocationWithPlannedTripAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("plannedTripId")
        public long plannedTripId;
        @SerializedName("currentPolyLine")
        public String currentPolyLine;
    }
    public static class Response {
    }
}
