package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An identity document of a user. type follows DocumentType.getValue: 3 identity card, 4 student
 * card, 5 driver licence, 6 other.
 */
public class Certificate {

    @SerializedName("idNumber")
    private String idNumber;

    /**
     * Date of issue.
     */
    @SerializedName("regoDay")
    private String regoDay;

    @SerializedName("type")
    private int type;

    /**
     * Organization id, for a student card.
     */
    @SerializedName("organization")
    private String organization;

    /**
     * Front picture first, then the back.
     */
    @SerializedName("imageLinks")
    private List<String> imageLinks;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getRegoDay() {
        return regoDay;
    }

    public void setRegoDay(String regoDay) {
        this.regoDay = regoDay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public List<String> getImageLinks() {
        return imageLinks;
    }

    public void setImageLinks(List<String> imageLinks) {
        this.imageLinks = imageLinks;
    }
}
