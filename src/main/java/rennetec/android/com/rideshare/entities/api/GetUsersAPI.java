/*
 * Uses an empty Request class and reads users under the key users. getUsers returns that list,
 * which is null if the key is absent. The URL is MAIN_SERVER plus the class name.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetUsersAPI {
    public static final String URL = AC.MAIN_SERVER + GetUsersAPI.class.getSimpleName();
    public static class Request {

    }
    public static class Response {
        @SerializedName("users")
        public List<User> users;

        public List<User> getUsers() {
            return users;
        }
    }
}
