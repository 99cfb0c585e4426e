/*
 * Turns a deep-link string into a model of a shared trip or an ad, and builds such strings back
 * from a model. parse reads fixed positions in a "go?" query split on the literal "&amp;". For the
 * plain trip type it also recovers a start position from the decoded start address. Instances also
 * travel as Parcels, with writeToParcel and the Parcel constructor sharing one field order.
 */
package rennetec.android.com.rideshare.entities.model;

import android.os.Parcel;
import android.os.Parcelable;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class IndexingModel implements Parcelable {
    /**
     * Type codes kept in the type field and in the type query parameter; parse falls back to
     * DEFAULT_TYPE when the type value is not a number.
     */
    public static final int DEFAULT_TYPE = 0;
    public static final int POST_TRIP_TYPE = 1;
    public static final int POST_TRIP_HUBBA_TYPE = 2;
    public static final int POST_AD_TYPE = 3;

    private String title, startAddress, endAddress;
    private CloudbikeLocation location;
    /**
     * Set only by parse for POST_TRIP_TYPE and never written to the parcel, so it is null after
     * unparcelling and after either constructor.
     */
    private CloudbikeLocation startLocation;

    private long id;

    private int type;

    /**
     * Positions of the parameters in the "&amp;"-separated list. LATLNG and VALUE also index the
     * two halves of the latlng value and the two sides of each '='.
     */
    private static final int LATLNG = 0;
    private static final int VALUE = 1;
    private static final int START_ADDRESS = 1;
    private static final int END_ADDRESS = 2;
    private static final int TITLE = 3;
    private static final int ID = 4;
    private static final int TYPE = 5;

    public IndexingModel() {
    }

    /**
     * Reads in the exact order writeToParcel writes, so the two methods must change together.
     */
    protected IndexingModel(Parcel in) {
        title = in.readString();
        startAddress = in.readString();
        endAddress = in.readString();
        location = in.readParcelable(CloudbikeLocation.class.getClassLoader());
        id = in.readLong();
        type = in.readInt();
    }

    public IndexingModel(String title, String startAddress, String endAddress, CloudbikeLocation location, long id, int type) {
        this.title = title;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.location = location;
        this.id = id;
        this.type = type;
    }

    /**
     * Returns null when the input holds neither "go?" nor "ad", and a "go?" match wins even if
     * "ad" also appears. Parameters are taken by position, not by name, in the order latlng,
     * startAddress, endAddress, title, id, type. Example:
     * "go?latlng=13.7,100.5&amp;startAddress=A&amp;endAddress=B&amp;title=T&amp;id=42&amp;type=2"
     * gives location 13.7,100.5, id 42, type 2 and no start location.
     */
    public static IndexingModel parse(String input) {
        IndexingModel indexingModel = null;
        // get parameter start from ?
        if (input.contains("go?")) {
            // lastIndexOf picks the final "go?", and +3 skips its three characters, so parameters
            // begins at latlng.
            int index = input.lastIndexOf("go?") + 3;
            String parameters = input.substring(index);

            // The separator is the five-character entity text, not a bare '&', so a query joined
            // with '&' stays in one piece.
            String[] paramsSplitByAnd = parameters.split("&amp;");

            String[] paramLatLngSplitByEqual = paramsSplitByAnd[LATLNG].split("=");

            String[] latlng = paramLatLngSplitByEqual[VALUE].split(",");

            String startAddress;
            String endAddress;
            String title;
            long id = -1;
            int type = 0;

            // startAddress keeps its encoded form. Only the copy in startAddressParam is URL-decoded below.
            String startAddressParam = paramsSplitByAnd[START_ADDRESS].split("=", -1)[VALUE];
            startAddress = startAddressParam;
            endAddress = paramsSplitByAnd[END_ADDRESS].split("=", -1)[VALUE];
            // The -1 limit keeps trailing empty strings, so "title=" yields an empty title; a
            // value that contains '=' keeps only the part before it.
            title = paramsSplitByAnd[TITLE].split("=", -1)[VALUE];

            // A non-numeric id becomes -1 and a non-numeric type becomes 0.
            try {
                id = Long.parseLong(paramsSplitByAnd[ID].split("=")[VALUE]);
            } catch (NumberFormatException e) {
                id = -1;
            }
            try {
                type = Integer.parseInt(paramsSplitByAnd[TYPE].split("=")[VALUE]);
            } catch (NumberFormatException e) {
                type = 0;
            }

            // Latitude and longitude have no fallback, so a non-numeric part throws
            // NumberFormatException out of parse.
            indexingModel = new IndexingModel(title, startAddress, endAddress,
                    new CloudbikeLocation(Double.parseDouble(latlng[LATLNG]), Double.parseDouble(latlng[VALUE])),
                    id, type);



            // Example: startAddress "Home%2C13.74%2C100.53" decodes to "Home,13.74,100.53", and
            // its last two comma parts give start location 13.74,100.53. If either part fails to
            // parse, both become 0; with no comma, startLocation stays null.
            if (type == POST_TRIP_TYPE) {
                try {
                    startAddressParam = URLDecoder.decode(startAddressParam, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String[] latlngAfter = startAddressParam.split(",");

                int lengthAfterSplit = latlngAfter.length;
                if (lengthAfterSplit > 1) {
                    double lat = 0, lng = 0;
                    try {
                        lat = Double.parseDouble(latlngAfter[lengthAfterSplit - 2]);
                        lng = Double.parseDouble(latlngAfter[lengthAfterSplit - 1]);
                    } catch (NumberFormatException e) {
                        lat = 0;
                        lng = 0;
                    }

                    indexingModel.setStartLocation(new CloudbikeLocation(lat, lng));
                }
            }
        } else if (input.contains("ad")) {
            // Any input containing "ad" but not "go?" gives an ad model with empty texts, no
            // location and id -1.
            indexingModel = new IndexingModel("", "", "", null, -1, POST_AD_TYPE);
        }


        return indexingModel;
    }

    /**
     * Needs a non-null location for the two trip types. For example, type 1 at 13.7,100.5 with id
     * 42 gives
     * "go?latlng=13.7,100.5&amp;startAddress=…&amp;endAddress=…&amp;title=…&amp;id=42&amp;type=1".
     * Values are not URL-encoded here.
     */
    public static String buildQueryString(IndexingModel model) {
        CloudbikeLocation latlng = model.getLocation();
        String result;
        if (model.getType() == POST_TRIP_HUBBA_TYPE || model.getType() == POST_TRIP_TYPE) {
            // startLocation is not written here; for type 1, parse derives it again from the tail
            // of startAddress.
            result = "go?latlng=" + latlng.getLat() + "," + latlng.getLng() + "&amp;" +
                    "startAddress=" + model.getStartAddress() + "&amp;" +
                    "endAddress=" + model.getEndAddress() + "&amp;" +
                    "title=" + model.getTitle() + "&amp;" +
                    "id=" + model.getId() + "&amp;" + "type=" + model.getType();
        } else if (model.getType() == POST_AD_TYPE) {
            // POST_AD_TYPE gives "ad?type=3", while DEFAULT_TYPE and unknown types give a bare
            // "ad?". Both contain "ad", so parse maps either one back to POST_AD_TYPE.
            result = "ad?type=" + POST_AD_TYPE;
        } else {
            result = "ad?";
        }
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public CloudbikeLocation getLocation() {
        return location;
    }

    public void setLocation(CloudbikeLocation location) {
        this.location = location;
    }

    public CloudbikeLocation getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(CloudbikeLocation startLocation) {
        this.startLocation = startLocation;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(startAddress);
        dest.writeString(endAddress);
        dest.writeParcelable(location, flags);
        dest.writeLong(id);
        dest.writeInt(type);
    }

    /**
     * Android reads this static field by name to rebuild IndexingModel instances from a parcel.
     */
    public static final Creator<IndexingModel> CREATOR = new Creator<IndexingModel>() {
        @Override
        public IndexingModel createFromParcel(Parcel in) {
            return new IndexingModel(in);
        }

        @Override
        public IndexingModel[] newArray(int size) {
            return new IndexingModel[size];
        }
    };
}
