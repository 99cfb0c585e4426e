/*
 * Requests a page of Feed entries by sending a userId, a long startId, a count numberOfFeed, an
 * int getWay, and a centre point with radius as centerLat, centerLng and radius. Every field
 * except userId is a primitive and goes out as 0 when unset. Feeds come back under the key feeds.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetNewFeedAPI {
    public static final String URL = AC.MAIN_SERVER + GetNewFeedAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("startId")
        public long startId;
        @SerializedName("numberOfFeed")
        public int numberOfFeed;
        @SerializedName("getWay")
        public int getWay;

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
