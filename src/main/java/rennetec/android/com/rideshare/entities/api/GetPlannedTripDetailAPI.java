/*
 * Declares only a Request, which sends a userId and a long plannedTripId to the endpoint named
 * MAIN_SERVER plus the class name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class GetPlannedTripDetailAPI {
    public static final String URL = AC.MAIN_SERVER + GetPlannedTripDetailAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("plannedTripId")
        public long plannedTripId;
    }
}
