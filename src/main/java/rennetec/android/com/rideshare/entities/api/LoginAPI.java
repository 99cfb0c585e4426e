/*
 * Login contract in which Request carries a type code with an email and password, and Response
 * returns a User; the URL is AC.MAIN_SERVER plus "LoginAPI".
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.helper.AC;

public class LoginAPI {
    public static final String URL = AC.MAIN_SERVER + LoginAPI.class.getSimpleName();
    /**
     * Five int codes, 1 through 5, that sit beside the int Request.type; unlike URL they are
     * static but not final.
     */
    public static int EMAIL = 1, FACEBOOK = 2, GOOGLE = 3, TWITTER = 4, LINKIN = 5;

    public static class Request {
        @SerializedName("type")
        public int type;
        @SerializedName("email")
        public String email;
        @SerializedName("password")
        public String password;
    }
    public static class Response {
        @SerializedName("user")
        public User user;
    }
}
