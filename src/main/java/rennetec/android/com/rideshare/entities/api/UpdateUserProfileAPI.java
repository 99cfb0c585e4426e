/*
 * Sends a profile update keyed by id and gets an empty Response back; unlike RegisterAPI.Request
 * it includes job and privacy and has no email, password or provider ids. The URL is
 * AC.MAIN_SERVER plus "UpdateUserProfileAPI".
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.helper.AC;

public class UpdateUserProfileAPI {
    public static final String URL = AC.MAIN_SERVER + UpdateUserProfileAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("id")
        public String id;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("lastName")
        public String lastName;
        @SerializedName("gender")
        public int gender;
        @SerializedName("phone")
        public String phone;
        @SerializedName("organizationId")
        public String organizationId;
        @SerializedName("job")
        public String job;
        @SerializedName("birthDay")
        public String birthDay;
        /**
         * The field selfInfo is written under the key "selfIntro", the same key RegisterAPI uses.
         */
        @SerializedName("selfIntro")
        public String selfInfo;
        @SerializedName("profilePictureLink")
        public String profilePictureLink;
        /**
         * The int fields gender and privacy always hold a value, so one the caller never sets goes
         * out as 0.
         */
        @SerializedName("privacy")
        public int privacy;

    }
    public static class Response {
    }
}
