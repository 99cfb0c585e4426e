/*
 * Sends a list of repeat times with a plannedTripId and userId; Response is empty, and the URL is
 * AC.MAIN_SERVER plus "RepeatPlannedTripAPI".
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

import java.util.ArrayList;

public class RepeatPlannedTripAPI {
    public static final String URL = AC.MAIN_SERVER + RepeatPlannedTripAPI.class.getSimpleName();

    public static class Request {
        /**
         * The values are boxed Long, so the list may hold nulls as well as numbers.
         */
        @SerializedName("repeatTimes")
        public ArrayList<Long> repeatTimes;
        @SerializedName("plannedTripId")
        public long plannedTripId;
        @SerializedName("userId")
        public String userId;
    }
    public static class Response {
    }
}
