package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" of a push payload: who it is from and, for trip messages, which trip.
 */
public class NotificationContent {

    @SerializedName("senderId")
    private String senderId;

    @SerializedName("senderName")
    private String senderName;

    @SerializedName("tripId")
    private long tripId;

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getTripId() {
        return tripId;
    }
}
