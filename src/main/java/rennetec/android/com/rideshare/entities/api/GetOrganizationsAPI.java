/*
 * Fetches Organization entries using an empty Request class. The list is private, is read through
 * getOrganizations, and stays null when the organizations key is absent. The URL is MAIN_SERVER
 * with the class name appended.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Organization;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetOrganizationsAPI {
    public static final String URL = AC.MAIN_SERVER + GetOrganizationsAPI.class.getSimpleName();

    public static class Request {

    }
    public static class Response {
        @SerializedName("organizations")
        private List<Organization> organizations;

        public List<Organization> getOrganizations() {
            return organizations;
        }
    }
}
