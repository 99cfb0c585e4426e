package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

/**
 * Finds the trips that match a searched route, without posting it.
 */
public class AutoParingWhenSearchAPI {
    public static final String URL = AC.MAIN_SERVER + AutoParingWhenSearchAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("creatorId")
        public String creatorId;
        /**
         * The directions JSON of the searched route, sent as a string.
         */
        @SerializedName("googleRoutingResult")
        public String googleRoutingResult;
        /**
         * Epoch seconds.
         */
        @SerializedName("goTime")
        public long goTime;
        @SerializedName("hasHelmet")
        public boolean hasHelmet;
    }
    public static class Response {
        /**
         * Stays null when the reply has no "feeds" key.
         */
        @SerializedName("feeds")
        public List<Feed> feeds;
    }
}
