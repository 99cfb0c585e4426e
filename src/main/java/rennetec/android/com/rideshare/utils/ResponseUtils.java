/*
 * Extracts the "result" member of a JSON response as its serialized JSON string.
 */
package rennetec.android.com.rideshare.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {
    public static String fromJsonToObject(JSONObject object) throws JSONException {
        JSONObject resultObject = object.getJSONObject("result");
        return resultObject.toString();
    }
}
