/*
 * Wraps a User in a public, mutable field so it travels as one object.
 */
package rennetec.android.com.rideshare.event;

import rennetec.android.com.rideshare.accountkit.User;

public class GetChatUserEvent {
    public User user;

    public GetChatUserEvent(User user) {
        this.user = user;
    }
}
