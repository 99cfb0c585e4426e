/*
 * Sends a long tripId, an end CloudbikeLocation nested as JSON under endLocation, and a trail
 * string. The Java field is tripTrailPolyLine, but the JSON key is the annotated
 * tripTrailPolyline.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.helper.AC;

public class EndTripAPI {
    public static final String URL = AC.MAIN_SERVER + EndTripAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("tripId")
        public long tripId;

        @SerializedName("endLocation")
        public CloudbikeLocation endLocation;

        @SerializedName("tripTrailPolyline")
        public String tripTrailPolyLine;
    }
    public static class Response {

    }
}
