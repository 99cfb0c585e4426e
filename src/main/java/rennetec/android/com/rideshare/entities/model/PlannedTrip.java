/*
 * Holds one planned trip both as a Gson model of the server's JSON and as an Android Parcelable,
 * so it can be passed between screens in an Intent or Bundle. The no-argument constructor tags the
 * trip with TripInFeed's PLANNED_TRIP type, while the Parcel constructor restores whatever type
 * tag was written. writeToParcel and the Parcel constructor must move the same fields in the same
 * order, and CREATOR is how Android reaches that constructor.
 */
package rennetec.android.com.rideshare.entities.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A trip posted as driver (role 1) or passenger (role 2) between two addresses at goTime.
 * Status: 0 open, 1 requested, 2/3 paired, 4/5 finished. Times are in seconds.
 */
public class PlannedTrip extends TripInFeed {

    /**
     * Server-assigned identifier. It has a getter but no setter, so only Gson or a Parcel fills
     * it.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("creatorId")
    private String creatorId;

    @SerializedName("startAddress")
    private String startAddress;

    @SerializedName("endAddress")
    private String endAddress;

    /**
     * The directions JSON of the trip's route, kept as a string and read as a RouteResult.
     */
    @SerializedName("googleRoutingResult")
    private String googleRoutingResult;

    @SerializedName("note")
    private String note;

    @SerializedName("goTime")
    private long goTime;

    @SerializedName("createdTime")
    private long createdTime;

    @SerializedName("duration")
    private int duration;

    /**
     * Price per km in thousands: 1.5 means 1500 per km.
     */
    @SerializedName("unitPrice")
    private double unitPrice;

    @SerializedName("hasHelmet")
    private boolean hasHelmet;

    @SerializedName("role")
    private int role;

    @SerializedName("status")
    private int status;

    /**
     * 0 when the trip is not to an event.
     */
    @SerializedName("eventId")
    private long eventId;

    /**
     * Gson calls this no-argument constructor when parsing, so parsed trips get the PLANNED_TRIP
     * type tag just as trips built on the device do.
     */
    public PlannedTrip() {
        setTypeOfTrip(PLANNED_TRIP);
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected PlannedTrip(Parcel in) {
        // The type tag is read first because writeToParcel writes it first. Reading any field out
        // of order would shift every value after it.
        setTypeOfTrip(in.readInt());
        id = in.readLong();
        creatorId = in.readString();
        startAddress = in.readString();
        endAddress = in.readString();
        googleRoutingResult = in.readString();
        note = in.readString();
        goTime = in.readLong();
        createdTime = in.readLong();
        duration = in.readInt();
        unitPrice = in.readDouble();
        // hasHelmet travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        hasHelmet = in.readByte() != 0;
        role = in.readInt();
        status = in.readInt();
        eventId = in.readLong();
    }

    public long getId() {
        return id;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getGoogleRoutingResult() {
        return googleRoutingResult;
    }

    public void setGoogleRoutingResult(String googleRoutingResult) {
        this.googleRoutingResult = googleRoutingResult;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getGoTime() {
        return goTime;
    }

    public void setGoTime(long goTime) {
        this.goTime = goTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public boolean isHasHelmet() {
        return hasHelmet;
    }

    public void setHasHelmet(boolean hasHelmet) {
        this.hasHelmet = hasHelmet;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in the Parcel
        // constructor, or every later field reads the wrong bytes.
        dest.writeInt(getTypeOfTrip());
        dest.writeLong(id);
        dest.writeString(creatorId);
        dest.writeString(startAddress);
        dest.writeString(endAddress);
        dest.writeString(googleRoutingResult);
        dest.writeString(note);
        dest.writeLong(goTime);
        dest.writeLong(createdTime);
        dest.writeInt(duration);
        dest.writeDouble(unitPrice);
        dest.writeByte((byte) (hasHelmet ? 1 : 0));
        dest.writeInt(role);
        dest.writeInt(status);
        dest.writeLong(eventId);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a PlannedTrip from a Parcel.
     * newArray returns a typed array of the requested size.
     */
    public static final Creator<PlannedTrip> CREATOR = new Creator<PlannedTrip>() {
        @Override
        public PlannedTrip createFromParcel(Parcel in) {
            return new PlannedTrip(in);
        }

        @Override
        public PlannedTrip[] newArray(int size) {
            return new PlannedTrip[size];
        }
    };
}
