package rennetec.android.com.rideshare.entities.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The ideal candidate for an abstraction on a common factor(in a variable) of a Planned Trip/Social Trip
 * We can distinguish an existing Planned/Social
 */

public abstract class TripInFeed implements Parcelable{
    /**
     * Values of typeOfTrip that tell a planned trip from a social one.
     */
    public static final transient int PLANNED_TRIP = 1;
    public static final transient int SOCIAL_TRIP = 2;

    public static final transient String TYPE = "typeOfTrip";

    @SerializedName(TYPE)
    private int typeOfTrip;

    public int getTypeOfTrip() {
        return typeOfTrip;
    }

    public void setTypeOfTrip(int typeOfTrip) {
        this.typeOfTrip = typeOfTrip;
    }

}
