package rennetec.android.com.rideshare.entities.model.route_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Google Directions reply: {"routes": [{"legs": [{..., "steps": [...]}]}]}.
 */
public class RouteResult {

    @SerializedName("routes")
    private List<Route> listRoute;

    /**
     * The raw directions JSON this result was read from, as a planned trip stores it in
     * googleRoutingResult. Set by whoever fetched the directions; a result parsed from a stored
     * trip has none. Not part of the JSON.
     */
    private transient String googleResult;

    public List<Route> getListRoute() {
        return listRoute;
    }

    public String getGoogleResult() {
        return googleResult;
    }

    public void setGoogleResult(String googleResult) {
        this.googleResult = googleResult;
    }
}
