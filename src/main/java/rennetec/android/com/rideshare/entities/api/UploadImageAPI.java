/*
 * Request and Response declare no fields; the URL, AC.MAIN_SERVER plus "UploadImageAPI", is the
 * only value defined.
 */
package rennetec.android.com.rideshare.entities.api;

import rennetec.android.com.rideshare.helper.AC;

public class UploadImageAPI {
    public static final String URL = AC.MAIN_SERVER + UploadImageAPI.class.getSimpleName();
    public static class Request {

    }
    public static class Response {

    }
}
