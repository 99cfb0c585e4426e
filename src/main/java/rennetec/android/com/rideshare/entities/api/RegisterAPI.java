/*
 * Registration contract in which Request gathers account and profile fields, a type code, and one
 * id field each for Google, Facebook, Twitter and LinkedIn. Response returns a User. The URL is
 * AC.MAIN_SERVER followed by "RegisterAPI".
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.helper.AC;

public class RegisterAPI {
    /**
     * The same five codes, 1 through 5, as LoginAPI, but declared separately, so changing one set
     * leaves the other as it was; neither set is final.
     */
    public static int EMAIL = 1, FACEBOOK = 2, GOOGLE = 3, TWITTER = 4, LINKIN = 5;
    public static final String URL = AC.MAIN_SERVER + RegisterAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("email")
        public String email;
        @SerializedName("password")
        public String password;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("lastName")
        public String lastName;
        /**
         * Being an int, a gender never assigned holds 0 rather than null.
         */
        @SerializedName("gender")
        public int gender;
        @SerializedName("phone")
        public String phone;
        @SerializedName("organizationId")
        public String organizationId;
        @SerializedName("birthDay")
        public String birthDay;
        @SerializedName("type")
        public int type;
        @SerializedName("selfIntro")
        public String selfIntro;
        @SerializedName("profilePictureLink")
        public String profilePictureLink;
        @SerializedName("googleId")
        public String googleId;
        @SerializedName("facebookId")
        public String facebookId;
        @SerializedName("twitterId")
        public String twitterId;
        @SerializedName("linkedinId")
        public String linkedinId;
    }

    public static class Response {
        @SerializedName("user")
        public User user;
    }
}
