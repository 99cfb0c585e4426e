/*
 * Builds a shareable link from a JSON template. jsonToObject pulls the link text out of a success
 * response, then getDeepLinkFromData swaps each @ placeholder for event data.
 */
package rennetec.android.com.rideshare.helper;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class DeepLinkHelper {

    /**
     * Returns result.deepLink only when success is true; a false flag, a missing key or bad JSON
     * yields null.
     */
    public String jsonToObject(String deepLink) {
        String link = null;
        try {
            JSONObject jObj = new JSONObject(deepLink);
            if (!jObj.getBoolean("success")) {
                return null;
            }
            JSONObject result = jObj.getJSONObject("result");
            link = result.getString("deepLink");

            return link;
        } catch (Exception je) {
            je.printStackTrace();
        }
        return null;
    }

    public String getDeepLinkFromData(@NonNull String deepLinkJson,
                                      @NonNull String fbId,
                                      @NonNull String eventId,
                                      @NonNull String eventAddress,
                                      @NonNull double eventLat,
                                      @NonNull double eventLng,
                                      @NonNull String eventName,
                                      @NonNull String eventCover) {

        // A null from jsonToObject makes the first replace throw NullPointerException.
        String link = jsonToObject(deepLinkJson);
        // replace substitutes every literal occurrence, one placeholder after another, so a value
        // that itself contains a later placeholder such as @eventName gets replaced again.
        link = link.replace("@fb", fbId);
        link = link.replace("@eventId", eventId);
        link = link.replace("@eventAddress", eventAddress);
        // Coordinates are inserted in String.valueOf(double) form, so 10.172341 stays 10.172341.
        link = link.replace("@eventLat", String.valueOf(eventLat));
        link = link.replace("@eventLng", String.valueOf(eventLng));
        link = link.replace("@eventName", eventName);
        link = link.replace("@eventCover", eventCover);
        return link;
    }

    /**
     * Sample call with fixed event data. It falls back to PinBikeStructSample.jsonString when no
     * JSON is given and ignores the result.
     */
    public void howToGetPinBikeDeepLink(String deepLinkJson) {
        getDeepLinkFromData(deepLinkJson == null ? PinBikeStructSample.jsonString : deepLinkJson,
                "183410823", "event1", "Ho van hue", 10.172341, 106.9183241, "go movie", "http://picturelink");
    }
}
