/*
 * Fetches Announcement entries using an empty Request class. The response also carries
 * nextPullTime as a long. If that key is missing the value stays 0, and if announcements is
 * missing the list stays null, so callers of both getters should expect these defaults.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Announcement;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetAnnouncementsAPI {
    public static final String URL = AC.MAIN_SERVER + GetAnnouncementsAPI.class.getSimpleName();

    public static class Request {

    }
    public static class Response {
        @SerializedName("announcements")
        public List<Announcement> announcements;

        @SerializedName("nextPullTime")
        public long nextPullTime;

        public List<Announcement> getAnnouncements() {
            return announcements;
        }
        public long getNextPullTime() {
            return nextPullTime;
        }
    }
}
