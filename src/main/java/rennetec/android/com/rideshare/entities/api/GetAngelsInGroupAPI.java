/*
 * Sends a long groupId with a centre point and radius, where lat and lng are written as centerLat
 * and centerLng. The matching User entries come back under the key angels.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetAngelsInGroupAPI {
    public static final String URL = AC.MAIN_SERVER + GetAngelsInGroupAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("groupId")
        public long groupId;

        @SerializedName("centerLat")
        public double lat;
        @SerializedName("centerLng")
        public double lng;
        @SerializedName("radius")
        public double radius;

    }
    public static class Response {
        @SerializedName("angels")
        public List<User> listAngel;
    }
}
