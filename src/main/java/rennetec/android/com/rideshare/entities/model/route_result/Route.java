package rennetec.android.com.rideshare.entities.model.route_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route of a directions reply. With no waypoints it has a single leg.
 */
public class Route {

    @SerializedName("legs")
    private List<Leg> listLegs;

    public List<Leg> getListLegs() {
        return listLegs;
    }
}
