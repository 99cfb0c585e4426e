// Stand-in for the Facebook SDK's FacebookCallback (com.facebook), not served here: how a sign-in
// ends.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
