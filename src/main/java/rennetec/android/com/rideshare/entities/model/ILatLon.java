/*
 * Get and set access to a latitude and longitude pair.
 */
package rennetec.android.com.rideshare.entities.model;

public interface ILatLon {
    public double getLat();

    public double getLon();

    public void setLat(double lat);

    public void setLon(double lon);

}
