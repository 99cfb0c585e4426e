/*
 * Calls a fixed absolute address that is not built from MAIN_SERVER, so renaming the class does
 * not change it. The constructor fills the current latitude and longitude, while ent_num_event
 * starts at 16 and is sent with that value unless changed. The response pairs a boolean flag,
 * false when absent, with an event list under data.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.HubbaEvent;

import java.util.List;

public class GetHubbaEventAPI {
    public static final String URL = "http://events.example/api/process.php/getTopEventNearest";

    public static class Request {
        @SerializedName("ent_num_event")
        public int ent_num_event = 16;
        @SerializedName("ent_curr_lat")
        public double ent_curr_lat;
        @SerializedName("ent_curr_long")
        public double ent_curr_long;

        public Request(double latitude, double longitude) {
            ent_curr_lat = latitude;
            ent_curr_long = longitude;
        }
    }

    public static class Response {
        @SerializedName("flag")
        public boolean flag;
        @SerializedName("data")
        public List<HubbaEvent> data;

        public boolean getFlag() {
            return flag;
        }

        public List<HubbaEvent> getData() {
            return data;
        }
    }
}
