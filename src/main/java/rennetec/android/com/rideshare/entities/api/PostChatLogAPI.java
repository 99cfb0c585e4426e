/*
 * Request carries the same five keys as RatingAPI.Request: rating user, rated user, star count,
 * trip id and comment. Response is empty, and the URL ends in "PostChatLogAPI".
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class PostChatLogAPI {
    public static final String URL = AC.MAIN_SERVER + PostChatLogAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("ratingUserId")
        public String ratingUserId;
        @SerializedName("ratedUserId")
        public String ratedUserId;
        /**
         * The field is numberOfStart, but it is written under the key "numberOfStar".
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
