/*
 * Parses a JSON text whose "List" array holds place entries into Location objects. Each entry's
 * address parts are joined into one label, which is used as both address and name. Entries with a
 * missing or mistyped field are skipped, as are entries whose coordinates truncate to zero.
 */
package rennetec.android.com.rideshare.logic;

import rennetec.android.com.rideshare.entities.model.Location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VBDGeocoder {

    /**
     * Throws only if strData is not a JSON object, has no "List" array, or an element of that
     * array is not an object; any other error skips just that entry.
     */
    public ArrayList<Location> getVBDLocations(String strData) throws JSONException {
        JSONObject jsonData = new JSONObject(strData);

        JSONArray jsonArray = jsonData.getJSONArray("List");

        ArrayList<Location> places = new ArrayList<>();

        for(int i = 0; i< jsonArray.length() ; i++) {
            JSONObject jsonResult = jsonArray.getJSONObject(i);
            Location place;

            try {

                StringBuilder builderAddress = new StringBuilder();
                // For Number 12, Street Main, District East and Province North this gives "12
                // Main, East, North"; a missing key throws and skips the entry.
                builderAddress.append(jsonResult.get("Number")).append(" ")
                .append(jsonResult.get("Street")).append(", ")
                .append(jsonResult.get("District")).append(", ")
                .append(jsonResult.get("Province"));

                String address = builderAddress.toString();

                if(!jsonResult.getString("Name").equals("")) {
                    address = jsonResult.getString("Name") + ", " + address;
                }

                double lat = jsonResult.getDouble("Latitude");
                double lon = jsonResult.getDouble("Longitude");


                place = new Location(lat, lon);
                place.setAddress(address);
                place.setName(address);
                place.setSource("VIETBANDO");

            }catch (JSONException jsExc) {
                // Needed because place is unassigned on this path, so the coordinate check below
                // must not run for it.
                continue;
            }

            // The int casts truncate, so latitude 0.7 becomes 0 and the entry is dropped, while
            // 10.8 gives 10 and passes; both coordinates must pass.
            if((int)place.getLat() != 0 && (int)place.getLon() != 0) {
                places.add(place);
            }
        }
        return places;
    }
}
