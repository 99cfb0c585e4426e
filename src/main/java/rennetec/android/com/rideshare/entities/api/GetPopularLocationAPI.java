/*
 * Asks the server for places suggested around a point for one user; the URL is the server base
 * plus this class's simple name, so renaming the class changes the endpoint.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.suggest_place.SuggestPlace;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetPopularLocationAPI {
    public static final String URL = AC.MAIN_SERVER + GetPopularLocationAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        @SerializedName("userId")
        public String userId;

        /**
         * The request has no setters, so the point and the user id are all fixed at construction.
         */
        public Request(double lat, double lng, String userId) {
            this.lat = lat;
            this.lng = lng;
            this.userId = userId;
        }
    }
    public static class Response {
        /**
         * Stays null when the reply has no "locations" key.
         */
        @SerializedName("locations")
        public List<SuggestPlace> locations;
    }
}
