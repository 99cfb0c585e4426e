package rennetec.android.com.rideshare.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user as the server sends it, stored locally by DatabaseUtils and passed between screens as a
 * Parcelable. Keys follow RegisterAPI and UpdateUserProfileAPI.
 */
@DatabaseTable
public class User implements Parcelable {

    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;

    /**
     * ProfileEditFragment compares the names and selfIntro with "" without a null check, so a key
     * the server leaves out (a Google account has no last name) reads as "", as phone does.
     */
    @DatabaseField
    @SerializedName("firstName")
    private String firstName = "";

    @DatabaseField
    @SerializedName("lastName")
    private String lastName = "";

    /**
     * 1 male, 2 female, anything else unknown.
     */
    @DatabaseField
    @SerializedName("gender")
    private int gender;

    /**
     * The screens compare phone and the provider ids with "" without a null check, so a key the
     * server leaves out reads as "".
     */
    @DatabaseField
    @SerializedName("phone")
    private String phone = "";

    @DatabaseField
    @SerializedName("organizationId")
    private String organizationId;

    /**
     * yyyyMMdd.
     */
    @DatabaseField
    @SerializedName("birthDay")
    private String birthDay;

    /**
     * Sign-in provider, coded as RegisterAPI.EMAIL..LINKIN.
     */
    @DatabaseField
    @SerializedName("type")
    private int type;

    @DatabaseField
    @SerializedName("selfIntro")
    private String selfIntro = "";

    @DatabaseField
    @SerializedName("profilePictureLink")
    private String profilePictureLink;

    @DatabaseField
    @SerializedName("googleId")
    private String googleId = "";

    @DatabaseField
    @SerializedName("facebookId")
    private String facebookId = "";

    @DatabaseField
    @SerializedName("job")
    private String job;

    /**
     * Verification status, shown through AC.getStatusFromCode: 1 verified, 3 angel.
     */
    @DatabaseField
    @SerializedName("status")
    private int status;

    /**
     * 0 hides the phone number from other users.
     */
    @DatabaseField
    @SerializedName("privacy")
    private int privacy;

    /**
     * Stored in the CloudbikeLocation table, not in this one.
     */
    @SerializedName("currentLocation")
    private CloudbikeLocation currentLocation;

    public User() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected User(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        gender = in.readInt();
        phone = in.readString();
        organizationId = in.readString();
        birthDay = in.readString();
        type = in.readInt();
        selfIntro = in.readString();
        profilePictureLink = in.readString();
        googleId = in.readString();
        facebookId = in.readString();
        job = in.readString();
        status = in.readInt();
        privacy = in.readInt();
        currentLocation = in.readParcelable(CloudbikeLocation.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public String getProfilePictureLink() {
        return profilePictureLink;
    }

    public void setProfilePictureLink(String profilePictureLink) {
        this.profilePictureLink = profilePictureLink;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getJob() {
        return job;
    }

    public int getStatus() {
        return status;
    }

    public int getPrivacy() {
        return privacy;
    }

    public CloudbikeLocation getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(CloudbikeLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(gender);
        dest.writeString(phone);
        dest.writeString(organizationId);
        dest.writeString(birthDay);
        dest.writeInt(type);
        dest.writeString(selfIntro);
        dest.writeString(profilePictureLink);
        dest.writeString(googleId);
        dest.writeString(facebookId);
        dest.writeString(job);
        dest.writeInt(status);
        dest.writeInt(privacy);
        dest.writeParcelable(currentLocation, flags);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
