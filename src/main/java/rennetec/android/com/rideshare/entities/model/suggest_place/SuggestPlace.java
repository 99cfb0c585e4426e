/*
 * Gson model of a suggested destination that can also be filled through setters on the device. lat
 * and lng locate the place, backgroundImageLink points to the image shown for it, and event is
 * expected only when type is 1. Nothing in this class enforces that pairing, so callers should
 * check type or test for null before reading getEvent.
 */
package rennetec.android.com.rideshare.entities.model.suggest_place;

import com.google.gson.annotations.SerializedName;

/**
 * A place suggested as a destination. Type 1 is an event, which carries its Event; other types
 * are popular places.
 */
public class SuggestPlace {

    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    /**
     * Latitude as a double; lng below is the matching longitude.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("backgroundImageLink")
    private String backgroundImageLink;

    /**
     * Stays null when the JSON has no event key, because Gson leaves absent fields unset.
     */
    @SerializedName("event")
    private Event event;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getBackgroundImageLink() {
        return backgroundImageLink;
    }

    public void setBackgroundImageLink(String backgroundImageLink) {
        this.backgroundImageLink = backgroundImageLink;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
