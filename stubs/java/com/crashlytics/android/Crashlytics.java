// Stand-in for Crashlytics (com.crashlytics.android), a crash-reporting service not served here:
// it keeps the user it is told about and logs it; nothing leaves the machine.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static String userIdentifier, userName, userEmail;

    public static void setUserIdentifier(String id) { userIdentifier = id; log(); }

    public static void setUserName(String name) { userName = name; log(); }

    public static void setUserEmail(String email) { userEmail = email; log(); }

    private static void log() {
        Log.d("Crashlytics", "user " + userIdentifier + " " + userName + " " + userEmail);
    }
}
