/*
 * A Feed subtype with its own JSON feedId field; its parcel constructor reads only Feed's fields.
 */
package rennetec.android.com.rideshare.entities.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class FeedComingSoon extends Feed {

    @SerializedName("feedId")
    private long feedId;

    protected FeedComingSoon(Parcel in) {
        super(in);
    }

}
