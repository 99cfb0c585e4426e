/*
 * Declares only a Request, which sends a long time with lat and lng doubles to the endpoint named
 * MAIN_SERVER plus the class's simple name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class GetPartnerLocationAPI {
    public static final String URL = AC.MAIN_SERVER + GetPartnerLocationAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("time")
        public long time;
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
    }
}
