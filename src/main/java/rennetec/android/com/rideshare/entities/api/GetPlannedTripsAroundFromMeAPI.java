/*
 * Sends a userId with a centre point and radius as centerLat, centerLng and radius, and reads Feed
 * entries under the key feeds. The coordinates and radius are primitives, so unset ones are sent
 * as 0.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetPlannedTripsAroundFromMeAPI {
    public static final String URL = AC.MAIN_SERVER + GetPlannedTripsAroundFromMeAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("centerLat")
        public double centerLat;
        @SerializedName("centerLng")
        public double centerLng;
        @SerializedName("radius")
        public double radius;
    }
    public static class Response {
        @SerializedName("feeds")
        public List<Feed> feeds;
    }
}
