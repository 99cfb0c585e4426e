/*
 * Carries the partners' picture links from the server JSON and between screens as a Parcelable;
 * the parcel holds only the string array, written in one call and read back in one.
 */
package rennetec.android.com.rideshare.entities.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A short view of the partners a user has ridden with: their profile pictures.
 */
public class ExPartnerShortInfo implements Parcelable {

    @SerializedName("partnerPictureLinks")
    private String[] partnerPictureLinks;

    /**
     * Used by CREATOR; createStringArray gives back null when a null array was written, so a
     * missing key survives the round trip.
     */
    protected ExPartnerShortInfo(Parcel in) {
        partnerPictureLinks = in.createStringArray();
    }

    /**
     * Returns the array itself, so a caller's changes to it show in this object.
     */
    public String[] getPartnerPictureLinks() {
        return partnerPictureLinks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(partnerPictureLinks);
    }

    public static final Creator<ExPartnerShortInfo> CREATOR = new Creator<ExPartnerShortInfo>() {
        @Override
        public ExPartnerShortInfo createFromParcel(Parcel in) {
            return new ExPartnerShortInfo(in);
        }

        @Override
        public ExPartnerShortInfo[] newArray(int size) {
            return new ExPartnerShortInfo[size];
        }
    };
}
