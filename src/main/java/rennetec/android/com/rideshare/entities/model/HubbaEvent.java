/*
 * Describes one event as delivered in JSON: text details, image links, contact data, a date and
 * times as plain strings, and a position and distance as doubles. Gson fills it through the
 * annotated keys, which match the field names, and the full constructor lets code build one
 * directly. The object also crosses Android component boundaries as a Parcel. writeToParcel and
 * the Parcel constructor must walk the eighteen fields in one shared order, and CREATOR is the
 * entry point Android uses to rebuild it.
 */
package rennetec.android.com.rideshare.entities.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implement for hubba event
 */

public class HubbaEvent implements Parcelable{

    /**
     * Kept as a string, not a number, so whatever identifier text the JSON sends is stored
     * unchanged.
     */
    @SerializedName("e_id")
    private String e_id;

    @SerializedName("e_name")
    private String e_name;

    @SerializedName("e_logo")
    private String e_logo;

    @SerializedName("e_desc")
    private String e_desc;

    @SerializedName("e_en_desc")
    private String e_en_desc;

    @SerializedName("e_img")
    private String e_img;

    @SerializedName("e_phone")
    private String e_phone;

    @SerializedName("e_address")
    private String e_address;

    /**
     * A string, so the price text is passed through as received and never parsed or summed here.
     */
    @SerializedName("e_price")
    private String e_price;

    @SerializedName("e_homepage")
    private String e_homepage;

    /**
     * The date and the start and end times stay strings; nothing in this class parses or checks
     * their format.
     */
    @SerializedName("e_date")
    private String e_date;

    @SerializedName("e_start_time")
    private String e_start_time;

    @SerializedName("e_end_time")
    private String e_end_time;

    /**
     * Coordinates and distance are primitives, so a missing JSON value leaves them at 0.0 rather
     * than null.
     */
    @SerializedName("e_latitude")
    private double e_latitude;

    @SerializedName("e_longitude")
    private double e_longitude;

    /**
     * No unit is fixed by this class; it stores whatever number the JSON or caller supplies.
     */
    @SerializedName("e_distance")
    private double e_distance;

    @SerializedName("e_owner_name")
    private String e_owner_name;

    @SerializedName("e_deeplink")
    private String e_deeplink;

    /**
     * Builds an empty event to be filled through the setters or by Gson.
     */
    public HubbaEvent() {}

    /**
     * Takes every field in declaration order: thirteen strings, then the three doubles, then owner
     * name and deeplink. Nothing checks the strings, so any may be null.
     */
    public HubbaEvent(String e_id, String e_name, String e_logo, String e_desc, String e_en_desc, String e_img, String e_phone, String e_address, String e_price, String e_homepage, String e_date, String e_start_time, String e_end_time, double e_latitude, double e_longitude, double e_distance, String e_owner_name, String e_deeplink) {
        this.e_id = e_id;
        this.e_name = e_name;
        this.e_logo = e_logo;
        this.e_desc = e_desc;
        this.e_en_desc = e_en_desc;
        this.e_img = e_img;
        this.e_phone = e_phone;
        this.e_address = e_address;
        this.e_price = e_price;
        this.e_homepage = e_homepage;
        this.e_date = e_date;
        this.e_start_time = e_start_time;
        this.e_end_time = e_end_time;
        this.e_latitude = e_latitude;
        this.e_longitude = e_longitude;
        this.e_distance = e_distance;
        this.e_owner_name = e_owner_name;
        this.e_deeplink = e_deeplink;
    }

    /**
     * These accessors return and replace fields directly with no checks, so any value, including
     * null, is accepted.
     */
    public String getE_id() {
        return e_id;
    }

    public void setE_id(String e_id) {
        this.e_id = e_id;
    }

    public String getE_name() {
        return e_name;
    }

    public void setE_name(String e_name) {
        this.e_name = e_name;
    }

    public String getE_logo() {
        return e_logo;
    }

    public void setE_logo(String e_logo) {
        this.e_logo = e_logo;
    }

    public String getE_desc() {
        return e_desc;
    }

    public void setE_desc(String e_desc) {
        this.e_desc = e_desc;
    }

    public String getE_en_desc() {
        return e_en_desc;
    }

    public void setE_en_desc(String e_en_desc) {
        this.e_en_desc = e_en_desc;
    }

    public String getE_img() {
        return e_img;
    }

    public void setE_img(String e_img) {
        this.e_img = e_img;
    }

    public String getE_phone() {
        return e_phone;
    }

    public void setE_phone(String e_phone) {
        this.e_phone = e_phone;
    }

    public String getE_address() {
        return e_address;
    }

    public void setE_address(String e_address) {
        this.e_address = e_address;
    }

    public String getE_price() {
        return e_price;
    }

    public void setE_price(String e_price) {
        this.e_price = e_price;
    }

    public String getE_homepage() {
        return e_homepage;
    }

    public void setE_homepage(String e_homepage) {
        this.e_homepage = e_homepage;
    }

    public String getE_date() {
        return e_date;
    }

    public void setE_date(String e_date) {
        this.e_date = e_date;
    }

    public String getE_start_time() {
        return e_start_time;
    }

    public void setE_start_time(String e_start_time) {
        this.e_start_time = e_start_time;
    }

    public String getE_end_time() {
        return e_end_time;
    }

    public void setE_end_time(String e_end_time) {
        this.e_end_time = e_end_time;
    }

    public double getE_latitude() {
        return e_latitude;
    }

    public void setE_latitude(double e_latitude) {
        this.e_latitude = e_latitude;
    }

    public double getE_longitude() {
        return e_longitude;
    }

    public void setE_longitude(double e_longitude) {
        this.e_longitude = e_longitude;
    }

    public double getE_distance() {
        return e_distance;
    }

    public void setE_distance(double e_distance) {
        this.e_distance = e_distance;
    }

    public String getE_owner_name() {
        return e_owner_name;
    }

    public void setE_owner_name(String e_owner_name) {
        this.e_owner_name = e_owner_name;
    }

    public String getE_deeplink() {
        return e_deeplink;
    }

    public void setE_deeplink(String e_deeplink) {
        this.e_deeplink = e_deeplink;
    }

    /**
     * Reads thirteen strings, then latitude, longitude and distance as doubles, then the last two
     * strings. The order must match writeToParcel exactly, or later fields get the wrong data.
     */
    protected HubbaEvent(Parcel in) {
        e_id = in.readString();
        e_name = in.readString();
        e_logo = in.readString();
        e_desc = in.readString();
        e_en_desc = in.readString();
        e_img = in.readString();
        e_phone = in.readString();
        e_address = in.readString();
        e_price = in.readString();
        e_homepage = in.readString();
        e_date = in.readString();
        e_start_time = in.readString();
        e_end_time = in.readString();
        e_latitude = in.readDouble();
        e_longitude = in.readDouble();
        e_distance = in.readDouble();
        e_owner_name = in.readString();
        e_deeplink = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, as the event holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor; a new field must go in at
        // the same position in both methods.
        dest.writeString(e_id);
        dest.writeString(e_name);
        dest.writeString(e_logo);
        dest.writeString(e_desc);
        dest.writeString(e_en_desc);
        dest.writeString(e_img);
        dest.writeString(e_phone);
        dest.writeString(e_address);
        dest.writeString(e_price);
        dest.writeString(e_homepage);
        dest.writeString(e_date);
        dest.writeString(e_start_time);
        dest.writeString(e_end_time);
        dest.writeDouble(e_latitude);
        dest.writeDouble(e_longitude);
        dest.writeDouble(e_distance);
        dest.writeString(e_owner_name);
        dest.writeString(e_deeplink);
    }

    /**
     * Android finds this static field by name when unparcelling a HubbaEvent or creating arrays of
     * them.
     */
    public static final Creator<HubbaEvent> CREATOR = new Creator<HubbaEvent>() {
        @Override
        public HubbaEvent createFromParcel(Parcel in) {
            return new HubbaEvent(in);
        }

        @Override
        public HubbaEvent[] newArray(int size) {
            return new HubbaEvent[size];
        }
    };
}
