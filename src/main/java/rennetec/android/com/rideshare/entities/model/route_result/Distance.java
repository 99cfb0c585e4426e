package rennetec.android.com.rideshare.entities.model.route_result;

import com.google.gson.annotations.SerializedName;

/**
 * A leg's length; value is in metres.
 */
public class Distance {

    @SerializedName("value")
    private int value;

    public int getValue() {
        return value;
    }
}
