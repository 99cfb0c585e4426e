// Stand-in for the Facebook SDK's CallbackManager (com.facebook), not served here: the stand-in
// LoginManager shows no Facebook screen, so no activity result is ever its own, and sign-in answers
// the callback registered with this manager directly.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
