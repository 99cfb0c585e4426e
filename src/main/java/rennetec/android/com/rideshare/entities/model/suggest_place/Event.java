/*
 * Holds one suggested event, read from JSON by Gson and passed between Android components as a
 * Parcelable. Through @SerializedName, Gson maps JSON keys such as fixedTime onto differently
 * named fields such as isFixedTime. A Parcel is read back in sequence, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order. CREATOR is the entry point Android
 * uses to rebuild instances from a Parcel.
 */
package rennetec.android.com.rideshare.entities.model.suggest_place;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Event implements Parcelable {

    @SerializedName("fixedTime")
    private boolean isFixedTime;

    @SerializedName("eventTimes")
    private ArrayList<Long> eventTimes;

    @SerializedName("fixedUnitPrice")
    private boolean isFixedUnitPrice;

    @SerializedName("unitPrice")
    private String unitPrice;

    @SerializedName("suggestMessage")
    private String suggestMessage;

    @SerializedName("infoLink")
    private String infoLink;

    @SerializedName("eventId")
    private long eventId;

    public Event(boolean isFixedTime, ArrayList<Long> eventTimes, boolean isFixedUnitPrice, String unitPrice, String suggestMessage, String infoLink, long eventId) {
        this.isFixedTime = isFixedTime;
        // Stores the caller's list reference itself, so later changes to that list show through
        // getEventTimes.
        this.eventTimes = eventTimes;
        this.isFixedUnitPrice = isFixedUnitPrice;
        this.unitPrice = unitPrice;
        this.suggestMessage = suggestMessage;
        this.infoLink = infoLink;
        this.eventId = eventId;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, which puts eventTimes last. A
     * byte of 0 becomes false and any other byte becomes true.
     */
    protected Event(Parcel in) {
        isFixedTime = in.readByte() != 0;
        isFixedUnitPrice = in.readByte() != 0;
        unitPrice = in.readString();
        suggestMessage = in.readString();
        infoLink = in.readString();
        eventId = in.readLong();
        // Unchecked cast of the Serializable read back; it is whatever list writeToParcel stored
        // in its last step.
        eventTimes = (ArrayList<Long>) in.readSerializable();
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Returns the internal list, not a copy, so a caller that modifies it changes this Event.
     */
    public ArrayList<Long> getEventTimes() {
        return eventTimes;
    }

    public void setEventTimes(ArrayList<Long> eventTimes) {
        this.eventTimes = eventTimes;
    }

    public String getInfoLink() {
        return infoLink;
    }

    public void setInfoLink(String infoLink) {
        this.infoLink = infoLink;
    }

    public boolean isFixedTime() {
        return isFixedTime;
    }

    public void setIsFixedTime(boolean isFixedTime) {
        this.isFixedTime = isFixedTime;
    }

    public boolean isFixedUnitPrice() {
        return isFixedUnitPrice;
    }

    public void setIsFixedUnitPrice(boolean isFixedUnitPrice) {
        this.isFixedUnitPrice = isFixedUnitPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSuggestMessage() {
        return suggestMessage;
    }

    public void setSuggestMessage(String suggestMessage) {
        this.suggestMessage = suggestMessage;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 or 0, because Parcel is written here with
        // writeByte; the Parcel constructor reverses this.
        dest.writeByte((byte) (isFixedTime ? 1 : 0));
        dest.writeByte((byte) (isFixedUnitPrice ? 1 : 0));
        dest.writeString(unitPrice);
        dest.writeString(suggestMessage);
        dest.writeString(infoLink);
        dest.writeLong(eventId);
        dest.writeSerializable(eventTimes);
    }
}
