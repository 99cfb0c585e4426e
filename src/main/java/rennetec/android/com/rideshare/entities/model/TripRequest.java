package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

/**
 * A request to ride together on one of my trips: the requester's feed item and whether I
 * accepted it.
 */
public class TripRequest {

    @SerializedName("requestId")
    private long requestId;

    @SerializedName("feed")
    private Feed feed;

    @SerializedName("accepted")
    private boolean isAccepted;

    public long getRequestId() {
        return requestId;
    }

    public Feed getFeed() {
        return feed;
    }

    public boolean isAccepted() {
        return isAccepted;
    }
}
