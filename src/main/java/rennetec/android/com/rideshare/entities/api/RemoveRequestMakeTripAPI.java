/*
 * Same request shape as RemovePlannedTripAPI, userId plus plannedTripId, so the target is
 * addressed by a planned trip id rather than a request id; Response is empty.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class RemoveRequestMakeTripAPI {
    public static final String URL = AC.MAIN_SERVER + RemoveRequestMakeTripAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("plannedTripId")
        public long plannedTripId;
    }
    public static class Response {
    }
}
