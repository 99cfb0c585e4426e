/*
 * Sends a userId, lat and lng doubles, two text choices each paired with an int icon, an int role
 * and free text content. Gson writes primitive fields even when they are unset, so an unset
 * coordinate, icon or role goes out as 0 rather than being left out. The response maps no fields.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class CreateSocialTripAPI {
    public static final String URL = AC.MAIN_SERVER + CreateSocialTripAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        @SerializedName("wantToGo")
        public String wantToGo;
        @SerializedName("wantToGoIcon")
        public int wantToGoIcon;
        @SerializedName("feeling")
        public String feeling;
        @SerializedName("feelingIcon")
        public int feelingIcon;
        @SerializedName("role")
        public int role;
        @SerializedName("content")
        public String content;
    }
    public static class Response {

    }
}
