/*
 * Contract for a call between a viewer and a viewee, whose Response has no fields; the URL appends
 * "InterestedInAPI" to AC.MAIN_SERVER.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class InterestedInAPI {
    public static final String URL = AC.MAIN_SERVER + InterestedInAPI.class.getSimpleName();

    public static class Request {
        /**
         * Both fields are package-private, so from other packages this constructor is the only way
         * to set them.
         */
        public Request(String viewerId, String vieweeId) {
            this.viewerId = viewerId;
            this.vieweeId = vieweeId;
        }

        @SerializedName("viewerId")
        String viewerId;
        @SerializedName("vieweeId")
        String vieweeId;
    }
    public static class Response {

    }
}
