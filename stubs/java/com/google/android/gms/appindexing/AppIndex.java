// Stand-in for App Indexing (com.google.android.gms.appindexing), a Google indexing service not
// served here: starting and ending an action is only logged.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public static final Api<Void> API = new Api<>("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static final class AppIndexApi {
        public void start(GoogleApiClient client, Action action) {
            Log.d("AppIndex", "start " + action);
        }

        public void end(GoogleApiClient client, Action action) {
            Log.d("AppIndex", "end " + action);
        }
    }
}
