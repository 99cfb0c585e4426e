/*
 * Sends a user id and one plannedTripId and receives that trip back as a Feed, together with a
 * list of Feed entries under "pairedPlannedTripsResult". The URL is AC.MAIN_SERVER plus the simple
 * class name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class PairingPlannedTripAPI {
    public static final String URL = AC.MAIN_SERVER + PairingPlannedTripAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("plannedTripId")
        public long plannedTripId;
    }
    public static class Response {
        @SerializedName("yourPlannedTrip")
        public Feed yourPlannedTrip;
        @SerializedName("pairedPlannedTripsResult")
        public List<Feed> pairedPlannedTripsResult;
    }
}
