// Stand-in for Answers' LoginEvent (com.crashlytics.android.answers), not served here.
package com.crashlytics.android.answers;

/**
 * Holds sign-in method and success flag, shown by toString.
 */
public class LoginEvent {
    private String method;
    private boolean success;

    public LoginEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() {
        return "login " + method + " success=" + success;
    }
}
