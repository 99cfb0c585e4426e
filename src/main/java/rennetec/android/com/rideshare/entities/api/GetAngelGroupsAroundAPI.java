/*
 * Sends a centre point and radius and reads AngelGroup entries. The Java fields lat and lng go out
 * under the annotated keys centerLat and centerLng, and the list comes back under the key
 * response.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.AngelGroup;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetAngelGroupsAroundAPI {
    public static final String URL = AC.MAIN_SERVER + GetAngelGroupsAroundAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("centerLat")
        public double lat;
        @SerializedName("centerLng")
        public double lng;
        @SerializedName("radius")
        public double radius;
    }
    public static class Response {
        @SerializedName("response")
        public List<AngelGroup> listAngelGroup;
    }
}
