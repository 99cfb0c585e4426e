/*
 * Maps one step of a directions leg through Gson: the encoded polyline that draws it, its travel
 * mode, and its two end points as CloudbikeLocation objects.
 */
package rennetec.android.com.rideshare.entities.model.route_result;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;

/**
 * One step of a leg, drawn from its encoded polyline.
 */
public class Step {

    /**
     * Holds the encoded point string, which Utils.decodePoly turns into map points.
     */
    @SerializedName("polyline")
    private Polyline polyline;

    /**
     * Travel mode, such as "DRIVING".
     */
    @SerializedName("travel_mode")
    private String mode;

    @SerializedName("start_location")
    private CloudbikeLocation startLocation;

    @SerializedName("end_location")
    private CloudbikeLocation endLocation;

    public Polyline getPolyline() {
        return polyline;
    }

    public String getMode() {
        return mode;
    }

    public CloudbikeLocation getStartLocation() {
        return startLocation;
    }

    public CloudbikeLocation getEndLocation() {
        return endLocation;
    }
}
