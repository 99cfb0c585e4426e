// Stand-in for Google+'s Person (com.google.android.gms.plus.model.people), not served here: the
// signed-in person, read from the standin.account.* system properties (id, firstName, lastName,
// birthday as yyyy-MM-dd, gender as Google+'s number, imageUrl, aboutMe); none when id is unset.
package com.google.android.gms.plus.model.people;

public final class Person {
    public static final class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String id;

    private Person(String id) {
        this.id = id;
    }

    public static Person signedIn() {
        String id = account("id");
        return id == null || id.isEmpty() ? null : new Person(id);
    }

    private static String account(String key) {
        return System.getProperty("standin.account." + key);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return (System.getProperty("standin.account.firstName", "") + " "
                + System.getProperty("standin.account.lastName", "")).trim();
    }

    public String getBirthday() {
        return account("birthday");
    }

    public int getGender() {
        return Integer.parseInt(System.getProperty("standin.account.gender", "0"));
    }

    public Image getImage() {
        return new Image(account("imageUrl"));
    }

    public String getAboutMe() {
        return account("aboutMe");
    }
}
