// Stand-in for the Facebook SDK's AccessToken (com.facebook), not served here: what a sign-in
// grants, for one user and the permissions asked for.
package com.facebook;

import java.util.Collection;

public final class AccessToken {
    private final String token, userId;
    private final Collection<String> permissions;

    public AccessToken(String token, String userId, Collection<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "AccessToken{" + userId + " " + permissions + " " + token + "}";
    }
}
