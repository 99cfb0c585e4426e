package rennetec.android.com.rideshare.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Places the user chose recently, oldest first. The list is kept in memory, loaded from the
 * preferences (AP, key KEY_RECENT_SAVED, as JSON) on first use and written back by backupData.
 */
public class RecentSavedHelper {
    private static final String KEY_RECENT_SAVED = "KEY_RECENT_SAVED";
    private static RecentSavedDatas recentSavedDatas;

    public static class RecentSavedDatas {
        @SerializedName("data")
        public List<RecentSavedData> data = new ArrayList<>();

        public static class RecentSavedData {
            @SerializedName("address")
            public String address;
            @SerializedName("lat")
            public double lat;
            @SerializedName("lng")
            public double lng;

            public RecentSavedData(String address, double lat, double lng) {
                this.address = address;
                this.lat = lat;
                this.lng = lng;
            }
        }
    }

    public static synchronized RecentSavedDatas getListData(Context context) {
        if (recentSavedDatas == null) {
            String json = AP.getStringData(context, KEY_RECENT_SAVED);
            if (json != null) recentSavedDatas = new Gson().fromJson(json, RecentSavedDatas.class);
            if (recentSavedDatas == null || recentSavedDatas.data == null) recentSavedDatas = new RecentSavedDatas();
        }
        return recentSavedDatas;
    }

    /**
     * Appends the place as the newest entry. An entry with the same address is removed first, so
     * each address appears once.
     */
    public static synchronized void addData(Context context, String address, double lat, double lng) {
        List<RecentSavedDatas.RecentSavedData> data = getListData(context).data;
        for (Iterator<RecentSavedDatas.RecentSavedData> it = data.iterator(); it.hasNext(); ) {
            if (address.equals(it.next().address)) it.remove();
        }
        data.add(new RecentSavedDatas.RecentSavedData(address, lat, lng));
    }

    /**
     * Writes the list to the preferences. Nothing is written before the list was first used.
     */
    public static synchronized void backupData(Context context) {
        if (recentSavedDatas != null) {
            AP.saveData(context, KEY_RECENT_SAVED, new Gson().toJson(recentSavedDatas));
        }
    }
}
