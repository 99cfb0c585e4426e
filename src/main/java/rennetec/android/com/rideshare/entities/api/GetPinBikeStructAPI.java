/*
 * Endpoint named MAIN_SERVER plus the class name, with empty Request and Response classes.
 */
package rennetec.android.com.rideshare.entities.api;

import rennetec.android.com.rideshare.helper.AC;

public class GetPinBikeStructAPI {
    public static final String URL = AC.MAIN_SERVER + GetPinBikeStructAPI.class.getSimpleName();

    public static class Request {

    }

    public static class Response {

    }
}
