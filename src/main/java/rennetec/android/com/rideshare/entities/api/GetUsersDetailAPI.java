/*
 * Describes one endpoint's JSON contract, mapped by Gson through the SerializedName keys. The
 * request names a user and a viewer. The response carries that user's profile, partner info,
 * certificates and rating score.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.entities.model.Certificate;
import rennetec.android.com.rideshare.entities.model.ExPartnerShortInfo;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetUsersDetailAPI {
    /**
     * The address is AC.MAIN_SERVER with the simple class name appended, so renaming this class
     * changes the URL it posts to.
     */
    public static final String URL = AC.MAIN_SERVER + GetUsersDetailAPI.class.getSimpleName();
    public static class Request {
        @SerializedName("userId")
        public String userId;
        @SerializedName("viewerId")
        public String viewerId;
    }
    public static class Response {
        /**
         * The JSON key here is "userDetail", even though the field is named user.
         */
        @SerializedName("userDetail")
        public User user;
        @SerializedName("partnerInfo")
        public ExPartnerShortInfo partnerInfo;
        @SerializedName("certificates")
        public List<Certificate> certificates;
        @SerializedName("ratingScore")
        public double ratingScore;
    }
}
