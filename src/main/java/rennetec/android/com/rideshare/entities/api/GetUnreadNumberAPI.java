/*
 * Sends a userId that can only be set through the constructor, because the field is
 * package-private. It reads an int under the key number, and getNumber returns 0 when that key is
 * missing.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class GetUnreadNumberAPI {
    public static final String URL = AC.MAIN_SERVER + GetUnreadNumberAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        String userId;

        public Request(String _userId) {
            userId = _userId;
        }
    }

    public static class Response {
        @SerializedName("number")
        int number;

        public int getNumber() {
            return number;
        }
    }
}
