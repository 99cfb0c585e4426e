package rennetec.android.com.rideshare.entities.model.route_result;

import com.google.gson.annotations.SerializedName;

/**
 * A line in Google's encoded polyline format, decoded by Utils.decodePoly.
 */
public class Polyline {

    @SerializedName("points")
    private String points;

    public String getPoints() {
        return points;
    }
}
