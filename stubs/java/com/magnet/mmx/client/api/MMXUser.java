// Stand-in for Magnet Message's MMXUser (com.magnet.mmx.client.api), not served here: a chat user
// of the in-process replacement (see MMX). Users are the same when their usernames are.
package com.magnet.mmx.client.api;

public class MMXUser {
    public static class FailureCode extends MMX.FailureCode {
        public static final FailureCode USER_NOT_FOUND = new FailureCode(404, "USER_NOT_FOUND");
        public static final FailureCode REGISTRATION_USER_ALREADY_EXISTS = new FailureCode(409, "REGISTRATION_USER_ALREADY_EXISTS");
        public static final FailureCode REGISTRATION_INVALID_USERNAME = new FailureCode(400, "REGISTRATION_INVALID_USERNAME");

        FailureCode(int value, String name) {
            super(value, name);
        }

        FailureCode(MMX.FailureCode code) {
            super(code);
        }
    }

    public interface OnFinishedListener<T> {
        void onSuccess(T result);

        void onFailure(FailureCode code, Throwable ex);
    }

    public static class Builder {
        private String username;
        private String displayName;

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public MMXUser build() {
            return new MMXUser(username, displayName);
        }
    }

    private final String username;
    String displayName;

    MMXUser(String username, String displayName) {
        this.username = username;
        this.displayName = displayName;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void register(byte[] password, final OnFinishedListener<Void> listener) {
        final FailureCode failure = MMX.register(this, password);
        MMX.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess(null);
                else listener.onFailure(failure, null);
            }
        });
    }

    /** Only the logged-in user can change its own name. */
    public void changeDisplayName(String displayName, final OnFinishedListener<Void> listener) {
        final boolean done = MMX.changeDisplayName(this, displayName);
        MMX.post(new Runnable() {
            @Override
            public void run() {
                if (done) listener.onSuccess(null);
                else listener.onFailure(new FailureCode(MMX.FailureCode.NOT_LOGGED_IN), null);
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MMXUser && String.valueOf(username).equals(String.valueOf(((MMXUser) o).username));
    }

    @Override
    public int hashCode() {
        return String.valueOf(username).hashCode();
    }

    @Override
    public String toString() {
        return username;
    }
}
