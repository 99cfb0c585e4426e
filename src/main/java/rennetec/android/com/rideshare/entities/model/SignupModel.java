/*
 * Holds the sign-up data for one user in three forms that share the same fields: Gson writes the
 * fields marked with SerializedName into the REST payload, ORMLite stores the fields marked with
 * DatabaseField, and Parcelable carries the object between Android components. Group ids are kept
 * in two forms: a list of strings (joinGroupIds) and a Long array (joinGroupIdsInLong). The two
 * turnGroupIds methods convert between these forms. processBeforeSave and processAfterLoad pack
 * the Long array into the single stored appendedGroups string and unpack it again.
 */
package rennetec.android.com.rideshare.entities.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Represent user signing up for the service,
 * it includes payload properties for the REST server
 * and properties for persistence storage
 * (these two properties have different representation)
 */

public class SignupModel extends EmailPasswordModel implements Parcelable, DatabaseInterface {

    /**
     * Android uses this to rebuild instances from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<SignupModel> CREATOR = new Creator<SignupModel>() {
        @Override
        public SignupModel createFromParcel(Parcel in) {
            return new SignupModel(in);
        }

        @Override
        public SignupModel[] newArray(int size) {
            return new SignupModel[size];
        }
    };

    /**
     * This field has no DatabaseField annotation, so it goes into the payload but is not stored in
     * the database.
     */
    @SerializedName("activeCode")
    // Payload property
    private String angelCode;
    @SerializedName("firstName")
    // Payload property
    @DatabaseField
    private String firstName;
    @SerializedName("lastName")
    // Payload property
    @DatabaseField
    private String lastName;
    @SerializedName("phone")
    // Payload property
    @DatabaseField
    private String phoneNumber;
    @DatabaseField
    @SerializedName("orgnizationId")
    // Payload property
    private String organizationId;
    @DatabaseField
    @SerializedName("selfIntro")
    // Payload property

    private String selfIntro;
    /**
     * This list has neither annotation, so it is neither sent nor stored directly; it is the
     * string form used for the Parcel and for addJoinGroupId.
     */
    private List<String> joinGroupIds = new ArrayList<>();

    /**
     * Gson sends the Long form under "groupIds"; the database keeps it only through
     * appendedGroups.
     */
    @SerializedName("groupIds")
    private Long[] joinGroupIdsInLong;

    /**
     * The long group ids joined with "#%", used to persist joinGroupIdsInLong
     * and to restore it after loading.
     */
    @DatabaseField
    String appendedGroups;


    @Override
    public void processBeforeSave() {

        // Join the long group ids into one string for storage
        appendedGroups = StringUtils.join(joinGroupIdsInLong, "#%");

    }

    /**
     * Rebuilds the Long array from the stored string. For example, "12#%#%34" splits into ["12",
     * "", "34"], giving a length-3 array holding 12, 34 and a trailing null, because the empty
     * entry is skipped but still counted in the size.
     */
    @Override
    public void processAfterLoad() {
        // get the list, split them with delimiters and get the longs from it into the joinGroupIdsinLong
        String[] splitStrings = appendedGroups.split("#%");//split
        if(splitStrings.length == 0){return;}

        // The array is sized by the number of split pieces, not by how many pieces are non-empty,
        // so any skipped entries leave null slots at the end.
        joinGroupIdsInLong = new Long[splitStrings.length];

       int count = 0;

        for(String element : splitStrings){
            if(TextUtils.isEmpty(element)){
                // empty entries are skipped
            }else{
                joinGroupIdsInLong[count] = Long.parseLong(element);
                count++;
            }

        }

    }


    public SignupModel() {
        super();
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; changing the order in one
     * method without the other would put values into the wrong fields.
     */
    protected SignupModel(Parcel in) {
        setEmail(in.readString());
        setHashedPassword(in.readString());
        angelCode = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        organizationId = in.readString();
        selfIntro = in.readString();

        // A new list is created here because readStringList fills an existing list rather than
        // returning one.
        joinGroupIds = new ArrayList<>();
        in.readStringList(joinGroupIds);

        // We need to generate the longGroupIds everytime got the list of strings back
        turnGroupIdsFromStringToLong();
    }

    public SignupModel(String email, String hashedPassword, String angelCode) {
        super(email, hashedPassword);
        this.angelCode = angelCode;
    }

    public SignupModel(String email, String hashedPassword, String angelCode, String firstName,
                       String lastName, String phoneNumber, String organizationId,
                       String selfIntro, List<String> joinGroupIds) {
        this(email, hashedPassword, angelCode);
        this.firstName = firstName;
        this.lastName = lastName;
        this.joinGroupIds = joinGroupIds;
        this.phoneNumber = phoneNumber;
        this.organizationId = organizationId;
        this.selfIntro = selfIntro;
    }

    /**
     * Builds the Long array from the string ids, skipping blank ids. Those skipped slots stay null
     * at the end of the array. A non-numeric id makes Long.parseLong throw NumberFormatException.
     */
    public void turnGroupIdsFromStringToLong() {

        // On an empty or missing list, any Long array that already exists is left as it was.
        if (ListUtils.isEmpty(joinGroupIds)) return;
        int count = 0;
        joinGroupIdsInLong = new Long[joinGroupIds.size()];
        for (String id : joinGroupIds) {
            if (TextUtils.isEmpty(id)) continue;
            joinGroupIdsInLong[count++] = Long.parseLong(id);
        }
    }

    /**
     * Rebuilds the string list from the Long array and drops null slots, so the trailing nulls
     * left by the other conversions disappear. A null or empty array leaves the current list
     * unchanged.
     */
    public void turnGroupIdsFromLongToString() {
        if (joinGroupIdsInLong == null || joinGroupIdsInLong.length == 0)
            return;
        joinGroupIds = new ArrayList<>(joinGroupIdsInLong.length);
        for (Long angelGroup : joinGroupIdsInLong) {
            if (angelGroup == null) continue;
            joinGroupIds.add(Long.toString(angelGroup));
        }

        // We need to generate the Stringed groupIds everytime we send it off

    }

    /**
     * Only the Long form is replaced here; the string list catches up on the next
     * turnGroupIdsFromLongToString call, which writeToParcel makes.
     */
    public void setJoinGroupIdsInLong(@NonNull Long[] groupIdsInLong) {
        this.joinGroupIdsInLong = groupIdsInLong;
    }

    public String getAngelCode() {
        return angelCode;
    }

    public void setAngelCode(String angelCode) {
        this.angelCode = angelCode;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getEmail());
        dest.writeString(getHashedPassword());
        dest.writeString(angelCode);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(organizationId);
        dest.writeString(selfIntro);

        // Converting first makes ids set only in Long form, through setJoinGroupIdsInLong or by
        // Gson, reach the parcel; the Parcel constructor converts them back.
        turnGroupIdsFromLongToString();
        // Now we have fetched the long group id in stringized join ids
        dest.writeStringList(joinGroupIds);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public List<String> getJoinGroupIds() {
        return joinGroupIds;
    }

    public void setJoinGroupIds(List<String> joinGroupIds) {
        this.joinGroupIds = joinGroupIds;
    }

    /**
     * Creates the list on demand because the setter or the full constructor may have set it to
     * null.
     */
    public void addJoinGroupId(String id) {
        if (joinGroupIds == null) {
            joinGroupIds = new ArrayList<>();
        }
        joinGroupIds.add(id);
    }
}
