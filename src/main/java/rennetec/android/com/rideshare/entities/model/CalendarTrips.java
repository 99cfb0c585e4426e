/*
 * Holds the planned trips for one day, keyed by an epoch-day count, as Gson maps them from the
 * "epochDay" and "plannedTrips" JSON keys.
 */
package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarTrips {

    @SerializedName("epochDay")
    private long epochDay;

    /**
     * The getter hands back this list reference itself, so changes made through it show in this
     * object.
     */
    @SerializedName("plannedTrips")
    private List<PlannedTrip> plannedTrips;

    public long getEpochDay() {
        return epochDay;
    }

    public void setEpochDay(long epochDay) {
        this.epochDay = epochDay;
    }

    public List<PlannedTrip> getPlannedTrips() {
        return plannedTrips;
    }

    public void setPlannedTrips(List<PlannedTrip> plannedTrips) {
        this.plannedTrips = plannedTrips;
    }
}
