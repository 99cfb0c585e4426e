/*
 * Carries one feed entry: the posting user and their trip, a partner with their trip and short
 * info, a banner, hashtags and shared contents, filled by Gson from the annotated JSON keys. The
 * same fields travel between Android components as a Parcel. writeToParcel writes them in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The nested user, partner and trip objects are Parcelable themselves and are written inline.
 */
package rennetec.android.com.rideshare.entities.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.accountkit.User;

import java.util.ArrayList;

public class Feed implements Parcelable {

    @SerializedName("partnerInfo")
    private ExPartnerShortInfo partnerInfo;

    @SerializedName("userDetail")
    private User user;

    @SerializedName("tripDetail")
    private TripInFeed tripDetail;

    @SerializedName("partnerDetail")
    private User partnerDetail;

    @SerializedName("partnerTripDetail")
    private TripInFeed partnerTripDetail;


    // Link picture ของ feed
    @SerializedName("feedBanner")
    private String feedBanner;

    @SerializedName("hashTags")
    private ArrayList<String> hashTags;

    @SerializedName("sharedContents")
    private ArrayList<String> sharedContents;

    public User getPartnerDetail() {
        return partnerDetail;
    }

    public void setPartnerDetail(User partnerDetail) {
        this.partnerDetail = partnerDetail;
    }

    public TripInFeed getPartnerTripDetail() {
        return partnerTripDetail;
    }

    public void setPartnerTripDetail(TripInFeed partnerTripDetail) {
        this.partnerTripDetail = partnerTripDetail;
    }

    /**
     * Declared after the partner accessors but written first into the parcel, ahead of every other
     * field.
     */
    @SerializedName("feedId")
    private long feedId;

    public ExPartnerShortInfo getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(ExPartnerShortInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public TripInFeed getTripDetail() {
        return tripDetail;
    }

    public void setTripDetail(TripInFeed tripDetail) {
        this.tripDetail = tripDetail;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public String getFeedBanner() {
        return feedBanner;
    }

    public void setFeedBanner(String feedBanner) {
        this.feedBanner = feedBanner;
    }

    public ArrayList<String> getHashTags() {
        return hashTags;
    }

    public void setHashTags(ArrayList<String> hashTags) {
        this.hashTags = hashTags;
    }

    public ArrayList<String> getSharedContents() {
        return sharedContents;
    }

    public void setSharedContents(ArrayList<String> sharedContents) {
        this.sharedContents = sharedContents;
    }

    /**
     * Must read in exactly the order writeToParcel writes; changing or adding a field on only one
     * side shifts every later read onto the wrong data.
     */
    protected Feed(Parcel in) {
        feedId = in.readLong();
        // Each nested read passes that type's class loader so the parcel can find its CREATOR.
        partnerInfo = in.readParcelable(ExPartnerShortInfo.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        tripDetail = in.readParcelable(TripInFeed.class.getClassLoader());
        partnerDetail = in.readParcelable(User.class.getClassLoader());
        partnerTripDetail = in.readParcelable(TripInFeed.class.getClassLoader());
        feedBanner = in.readString();
        // The lists go through Java serialization, so readSerializable returns Object and needs
        // this unchecked cast back to ArrayList.
        hashTags = (ArrayList<String>) in.readSerializable();
        sharedContents = (ArrayList<String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(feedId);
        dest.writeParcelable(partnerInfo, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(tripDetail, flags);
        dest.writeParcelable(partnerDetail, flags);
        dest.writeParcelable(partnerTripDetail, flags);
        dest.writeString(feedBanner);
        dest.writeSerializable(hashTags);
        dest.writeSerializable(sharedContents);
    }

    /**
     * Android looks up this static field by name to rebuild a Feed from a parcel and to size
     * arrays of them.
     */
    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };


}
