package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A school or company a user can belong to. The tag names are what the pickers filter on.
 */
public class Organization {

    @SerializedName("organizationId")
    private String organizationId;

    @SerializedName("name")
    private String name;

    @SerializedName("tagNames")
    private ArrayList<String> tagNames;

    public String getOrganizationId() {
        return organizationId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getTagNames() {
        return tagNames;
    }
}
