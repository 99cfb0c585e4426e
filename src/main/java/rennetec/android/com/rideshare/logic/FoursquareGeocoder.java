package rennetec.android.com.rideshare.logic;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rennetec.android.com.rideshare.entities.model.Location;
import rennetec.android.com.rideshare.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Searches the Foursquare venues API for places matching the typed text around a point, and
 * checks statusChecker before and after the lookup, so superseded queries are dropped.
 */
public class FoursquareGeocoder {
    private static final String TAG = "Rennetec";
    private static final String SEARCH_URL = "http://api.foursquare.com/v2/venues/search";
    private static final int MAX_RESULT = 10;

    private final String query;
    private final StatusChecker statusChecker;
    private final double nearLat;
    private final double nearLon;

    public FoursquareGeocoder(String query, StatusChecker statusChecker, double nearLat, double nearLon) {
        this.query = query;
        this.statusChecker = statusChecker;
        this.nearLat = nearLat;
        this.nearLon = nearLon;
    }

    /**
     * Returns null when the query is no longer in use. Venues already in filterMap (same name and
     * address) are left out, and new ones are added to it. A failed lookup gives what was read
     * before it.
     */
    public List<Location> getFromFoursquare(Map<String, Location> filterMap) {
        List<Location> locations = new ArrayList<>();
        if (statusChecker != null && !statusChecker.isQueryStillInUse()) {
            return null;
        }
        try {
            HttpUrl url = HttpUrl.parse(SEARCH_URL).newBuilder()
                    .addQueryParameter("ll", nearLat + "," + nearLon)
                    .addQueryParameter("query", query)
                    .addQueryParameter("limit", String.valueOf(MAX_RESULT))
                    .build();
            String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            if (statusChecker != null && !statusChecker.isQueryStillInUse()) {
                return null;
            }
            JSONArray venues = new JSONObject(body).getJSONObject("response").getJSONArray("venues");
            for (int i = 0; i < venues.length(); i++) {
                JSONObject venue = venues.getJSONObject(i);
                JSONObject place = venue.getJSONObject("location");
                Location location = new Location(place.getDouble("lat"), place.getDouble("lng"));
                location.setName(venue.getString("name"));
                location.setAddress(place.optString("address", location.getName()));
                location.setSource("FOURSQUARE");
                location.setExact(true);
                String key = (location.getName() + "|" + location.getAddress()).toLowerCase(Locale.US);
                if (!filterMap.containsKey(key)) {
                    filterMap.put(key, location);
                    locations.add(location);
                }
            }
        } catch (IOException | JSONException e) {
            LogUtils.LOGE(TAG, "Error querying Foursquare", e);
        }
        return locations;
    }
}
