// Stand-in for the Facebook SDK's ShareDialog (com.facebook.share.widget), not served here: nothing
// is posted anywhere; what is shared is written to the log (tag "ShareDialog"), where a run or a
// test can read it.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareContent;

public final class ShareDialog {
    private ShareDialog() {
    }

    public static void show(Activity activity, ShareContent content) {
        if (!FacebookSdk.isInitialized()) throw new IllegalStateException("FacebookSdk.sdkInitialize not called");
        Log.i("ShareDialog", "shared from " + activity.getClass().getSimpleName() + ": " + content);
    }
}
