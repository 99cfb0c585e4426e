package rennetec.android.com.rideshare;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import rennetec.android.com.rideshare.entities.model.NewFeedItemAdapter;
import rennetec.android.com.rideshare.entities.model.TripInFeed;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.utils.ApiClient;
import standin.server.StandInServer;

/**
 * Starts the stand-in server once per JVM and points the app at it: AC.MAIN_SERVER for the
 * backend, the proxy settings for the outside hosts. API classes fix their URL when they are
 * loaded and Robolectric keeps them across test classes, so every test class calls start()
 * before anything loads an API class.
 */
final class StandIn {
    private StandIn() {
    }

    static void start() throws IOException {
        AC.MAIN_SERVER = address();
    }

    /** Starts the server and the proxy setting only, and gives the address the app is to be told. */
    static String address() throws IOException {
        String port = System.getProperty("standin.port");
        if (port == null) {
            port = String.valueOf(StandInServer.start(0).port());
            System.setProperty("standin.port", port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
        return "http://127.0.0.1:" + port + "/RideSharing/";
    }

    /** An ApiClient as module/AppModule builds it. */
    static ApiClient apiClient(Context context) {
        return new ApiClient(new OkHttpClient(),
                new GsonBuilder().registerTypeAdapter(TripInFeed.class, new NewFeedItemAdapter()).create(), context);
    }
}
