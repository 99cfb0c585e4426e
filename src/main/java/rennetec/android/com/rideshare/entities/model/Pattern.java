package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

/**
 * A repeat of a recurrent planned trip: every time seconds, from startDay to endDay (epoch
 * seconds).
 */
public class Pattern {

    @SerializedName("time")
    private long time;

    @SerializedName("startDay")
    private long startDay;

    @SerializedName("endDay")
    private long endDay;

    public void setTime(long time) {
        this.time = time;
    }

    public void setStartDay(long startDay) {
        this.startDay = startDay;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }
}
