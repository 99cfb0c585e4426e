/*
 * Sends a user's place to the endpoint named after this class; the request pairs the user id with
 * the place, and the reply carries no fields.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.suggest_place.SuggestPlace;
import rennetec.android.com.rideshare.helper.AC;

public class AddPopularLocationAPI {
    public static final String URL = AC.MAIN_SERVER + AddPopularLocationAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        /**
         * The place in the form GetPopularLocationAPI lists it.
         */
        @SerializedName("location")
        public SuggestPlace location;
    }
    public static class Response {

    }
}
