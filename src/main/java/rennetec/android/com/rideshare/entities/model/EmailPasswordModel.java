/*
 * Holds an account's email and password; each field carries both a Gson key and an ORMLite column,
 * so one object can be sent and stored.
 */
package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * The email and hashed password of an account, the base of SignupModel.
 */
public class EmailPasswordModel {

    @SerializedName("email")
    @DatabaseField
    private String email;

    /**
     * Nothing in this class hashes: the value is sent under "password" and stored exactly as it is
     * given.
     */
    @SerializedName("password")
    @DatabaseField
    private String hashedPassword;

    /**
     * ORMLite needs this no-argument constructor to build rows.
     */
    public EmailPasswordModel() {
    }

    public EmailPasswordModel(String email, String hashedPassword) {
        this.email = email;
        this.hashedPassword = hashedPassword;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHashedPassword() {
        return hashedPassword;
    }

    public void setHashedPassword(String hashedPassword) {
        this.hashedPassword = hashedPassword;
    }
}
