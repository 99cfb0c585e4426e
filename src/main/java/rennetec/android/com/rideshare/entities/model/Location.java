package rennetec.android.com.rideshare.entities.model;

/**
 * A place suggestion from one of the place searches. source tells which: "GOOGLE",
 * "FOURSQUARE", "VIETBANDO" or "RECENT".
 */
public class Location {

    private String name;
    private String address;
    private double lat;
    private double lon;
    private String source;

    /**
     * True when the point is the place itself, as a geocoder gives it.
     */
    private boolean exact;

    private int locationType;

    public Location() {
    }

    public Location(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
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

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExact(boolean exact) {
        this.exact = exact;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
