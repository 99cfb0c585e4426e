/*
 * Maps one leg of a Google Directions reply through Gson, with @SerializedName binding the
 * snake_case JSON keys to camelCase fields. Distance and Duration wrap values in metres and
 * seconds, the two endpoints are CloudbikeLocation objects, and the steps list holds the pieces
 * whose encoded polylines draw the leg.
 */
package rennetec.android.com.rideshare.entities.model.route_result;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;

import java.util.List;

/**
 * One leg of a route, from start_location to end_location.
 */
public class Leg {

    @SerializedName("distance")
    private Distance distance;

    @SerializedName("duration")
    private Duration duration;

    @SerializedName("start_address")
    private String startAddress;

    @SerializedName("end_address")
    private String endAddress;

    @SerializedName("start_location")
    private CloudbikeLocation startLocation;

    @SerializedName("end_location")
    private CloudbikeLocation endLocation;

    /**
     * Steps appear in the order the reply lists them.
     */
    @SerializedName("steps")
    private List<Step> listSteps;

    public Distance getDistance() {
        return distance;
    }

    public Duration getDuration() {
        return duration;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public CloudbikeLocation getStartLocation() {
        return startLocation;
    }

    public CloudbikeLocation getEndLocation() {
        return endLocation;
    }

    public List<Step> getListSteps() {
        return listSteps;
    }
}
