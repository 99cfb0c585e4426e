// Stand-in for the Facebook SDK's Profile (com.facebook), not served here: the signed-in Facebook
// account, read from the standin.account.* system properties (id, firstName, lastName; see
// stubs/README.md); none when id is unset.
package com.facebook;

public final class Profile {
    private final String id, firstName, lastName;

    private Profile(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static Profile getCurrentProfile() {
        String id = System.getProperty("standin.account.id");
        return id == null || id.isEmpty() ? null
                : new Profile(id, System.getProperty("standin.account.firstName"), System.getProperty("standin.account.lastName"));
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
