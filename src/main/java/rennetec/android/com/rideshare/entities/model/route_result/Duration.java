package rennetec.android.com.rideshare.entities.model.route_result;

import com.google.gson.annotations.SerializedName;

/**
 * A leg's travel time; value is in seconds.
 */
public class Duration {

    @SerializedName("value")
    private int value;

    public int getValue() {
        return value;
    }
}
