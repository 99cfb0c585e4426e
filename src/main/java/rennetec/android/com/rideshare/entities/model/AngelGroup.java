package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

/**
 * A group of angels (users who verify others) near a place; its id is what GetAngelsInGroupAPI
 * takes.
 */
public class AngelGroup {

    @SerializedName("groupId")
    private long groupId;

    @SerializedName("name")
    private String name;

    public long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }
}
