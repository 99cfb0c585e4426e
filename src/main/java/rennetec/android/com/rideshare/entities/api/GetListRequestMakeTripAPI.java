/*
 * Sends a userId and reads TripRequest entries under the key requests into requestList. The URL is
 * MAIN_SERVER followed by the class's simple name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.TripRequest;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetListRequestMakeTripAPI {
    public static final String URL = AC.MAIN_SERVER + GetListRequestMakeTripAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("userId")
        public String userId;
    }
    public static class Response {
        @SerializedName("requests")
        public List<TripRequest> requestList;
    }
}
