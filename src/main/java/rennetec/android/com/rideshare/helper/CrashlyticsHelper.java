/*
 * Attaches the given user id, name and email to Crashlytics so that later crash reports carry
 * them.
 */
package rennetec.android.com.rideshare.helper;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsHelper {

    public static void logUser(String userId, String userName, String email) {
        Crashlytics.setUserIdentifier(userId);
        Crashlytics.setUserName(userName);
        Crashlytics.setUserEmail(email);
    }
}
