package rennetec.android.com.rideshare.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A point as the server and the directions JSON give it ({"lat": .., "lng": ..}), also stored
 * locally as a user's current location.
 */
@DatabaseTable
public class CloudbikeLocation implements Parcelable {

    /**
     * Local row id and owner, used only by the database, so Gson leaves both out.
     */
    @DatabaseField(generatedId = true)
    private transient Long id;

    // The column name is the one DatabaseUtils.fetchUser queries.
    @DatabaseField(foreign = true, columnName = "user_id")
    private transient User user;

    @DatabaseField
    @SerializedName("lat")
    private double lat;

    @DatabaseField
    @SerializedName("lng")
    private double lng;

    public CloudbikeLocation() {
    }

    public CloudbikeLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Reads in the order writeToParcel writes: id, lat, lng. The owner is not parcelled.
     */
    protected CloudbikeLocation(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Creator<CloudbikeLocation> CREATOR = new Creator<CloudbikeLocation>() {
        @Override
        public CloudbikeLocation createFromParcel(Parcel in) {
            return new CloudbikeLocation(in);
        }

        @Override
        public CloudbikeLocation[] newArray(int size) {
            return new CloudbikeLocation[size];
        }
    };
}
