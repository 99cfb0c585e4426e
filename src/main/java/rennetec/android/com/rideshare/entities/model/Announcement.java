package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

/**
 * An announcement to show as a notification, with the fields NotificationLogic.sendAnnouncement
 * takes. linkType: 1 web page (link), 2 home tab, 4 profile tab.
 */
public class Announcement {

    @SerializedName("linkType")
    private int linkType;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("link")
    private String link;

    public int getLinkType() {
        return linkType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
