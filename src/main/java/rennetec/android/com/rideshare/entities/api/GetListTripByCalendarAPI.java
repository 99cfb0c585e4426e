/*
 * Sends a userId with a window given as startTime and endTime longs, and reads CalendarTrips
 * entries under the key trips. Both bounds are primitives, so an unset one is sent as 0.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.CalendarTrips;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetListTripByCalendarAPI {
    public static final String URL = AC.MAIN_SERVER + GetListTripByCalendarAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("startTime")
        public long startTime;
        @SerializedName("endTime")
        public long endTime;
    }
    public static class Response {
        @SerializedName("trips")
        public List<CalendarTrips> trips;
    }
}
