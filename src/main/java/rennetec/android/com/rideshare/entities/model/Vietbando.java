package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payloads of the Vietbando place search, sent through VBDBridgeAPI as JSON text.
 */
public class Vietbando {

    /**
     * A "SearchAll" query: keyword, one page of results, inside the box from the south-west
     * (Lx, Ly) to the north-east (Rx, Ry) corner, x being the longitude.
     */
    public static class InputData {
        @SerializedName("IsOrder")
        public boolean isOrder;
        @SerializedName("Keyword")
        public String keyword;
        @SerializedName("Ly")
        public double swLat;
        @SerializedName("Lx")
        public double swLon;
        @SerializedName("Page")
        public int page;
        @SerializedName("PageSize")
        public int pageSize;
        @SerializedName("Ry")
        public double neLat;
        @SerializedName("Rx")
        public double neLon;

        public InputData(boolean isOrder, String keyword, double swLat, double swLon, int page,
                         int pageSize, double neLat, double neLon) {
            this.isOrder = isOrder;
            this.keyword = keyword;
            this.swLat = swLat;
            this.swLon = swLon;
            this.page = page;
            this.pageSize = pageSize;
            this.neLat = neLat;
            this.neLon = neLon;
        }
    }
}
