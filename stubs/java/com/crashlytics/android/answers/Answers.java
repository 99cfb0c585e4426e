// Stand-in for Answers (com.crashlytics.android.answers), an analytics service not served here:
// it logs the events it is given; nothing leaves the machine.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", event.toString());
    }

    public void logLogin(LoginEvent event) {
        Log.d("Answers", event.toString());
    }
}
