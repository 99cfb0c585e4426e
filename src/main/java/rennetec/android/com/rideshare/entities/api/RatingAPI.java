/*
 * Rating contract in which one user rates another for a trip with a star count and a comment;
 * Response has no fields, so a reply carries no data back.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class RatingAPI {
    public static final String URL = AC.MAIN_SERVER + RatingAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("ratingUserId")
        public String ratingUserId;
        @SerializedName("ratedUserId")
        public String ratedUserId;
        /**
         * The Java field is numberOfStart, but the JSON key is "numberOfStar", so a search for
         * either name finds only one side.
         */
        @SerializedName("numberOfStar")
        public int numberOfStart;
        @SerializedName("tripId")
        public long tripId;
        @SerializedName("comment")
        public String comment;
    }
    public static class Response {
    }
}
