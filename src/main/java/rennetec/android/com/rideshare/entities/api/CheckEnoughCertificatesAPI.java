/*
 * Sends a userId to the endpoint named MAIN_SERVER plus this class's simple name; the response
 * maps no fields.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class CheckEnoughCertificatesAPI {
    public static final String URL = AC.MAIN_SERVER + CheckEnoughCertificatesAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("userId")
        public String userId;
    }
    public static class Response {

    }
}
