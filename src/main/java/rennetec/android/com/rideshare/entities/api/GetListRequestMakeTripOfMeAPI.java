/*
 * Sends a userId and reads a list of Feed entries under the key feeds, using the endpoint named
 * MAIN_SERVER plus the class name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetListRequestMakeTripOfMeAPI {
    public static final String URL = AC.MAIN_SERVER + GetListRequestMakeTripOfMeAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
    }
    public static class Response {
        @SerializedName("feeds")
        public List<Feed> feeds;
    }
}
