/*
 * Bundles the five profile fields a social sign-in returns, all kept as strings and set once
 * through the constructor, with no getters or setters.
 */
package rennetec.android.com.rideshare.entities.model;

/**
 * A profile as a social sign-in gives it.
 */
public class ProfileModel {

    private String id;
    private String birthday;
    private String firstName;
    private String lastName;
    private String email;

    public ProfileModel(String id, String birthday, String firstName, String lastName, String email) {
        this.id = id;
        this.birthday = birthday;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }
}
