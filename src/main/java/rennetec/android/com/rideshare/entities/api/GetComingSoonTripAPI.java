/*
 * Sends a userId and reads a list of Feed entries under the key feeds. The URL is MAIN_SERVER
 * followed directly by the class's simple name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetComingSoonTripAPI {
    public static final String URL = AC.MAIN_SERVER + GetComingSoonTripAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
    }
    public static class Response {
        @SerializedName("feeds")
        public List<Feed> feeds;
    }
}
