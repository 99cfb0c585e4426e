/*
 * Posts a userId together with a Certificate object, which Gson nests under the "certificate" key,
 * to the endpoint named MAIN_SERVER plus the class name. The response maps no fields.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Certificate;
import rennetec.android.com.rideshare.helper.AC;

public class CreateCertificateAPI {
    public static final String URL = AC.MAIN_SERVER + CreateCertificateAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("certificate")
        public Certificate certificate;
    }
    public static class Response {

    }
}
