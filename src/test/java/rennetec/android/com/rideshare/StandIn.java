package rennetec.android.com.rideshare;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.Callable;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.api.RegisterAPI;
import rennetec.android.com.rideshare.entities.model.NewFeedItemAdapter;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.TripInFeed;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.logic.RegisterLogic;
import rennetec.android.com.rideshare.utils.ApiClient;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once per JVM and points the app at it: AC.MAIN_SERVER for the
 * backend, the proxy settings for the outside hosts. API classes fix their URL when they are
 * loaded and Robolectric keeps them across test classes, so every test class calls start()
 * before anything loads an API class. Also: users and trips made on it as the app makes them,
 * and waiting for the app's answers.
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

    /** Registers a Facebook user as SocialLoginFragment does (RegisterLogic also stores it). */
    static User register(Context context, String facebookId, String firstName) {
        RegisterAPI.Request request = new RegisterAPI.Request();
        request.facebookId = facebookId;
        request.type = RegisterAPI.FACEBOOK;
        request.firstName = firstName;
        request.lastName = "Tran";
        request.phone = "0901234567";
        return new RegisterLogic(apiClient(context), context).register(request).toBlocking().single().user;
    }

    /** Registers the user and keeps its key, as sign-in leaves a signed-in user. */
    static User signIn(Context context, String facebookId, String firstName) {
        User user = register(context, facebookId, firstName);
        AP.saveData(context, "string_user_key", user.getId());
        return user;
    }

    /** Posts a planned trip along the directions stand-in's route, as TimeFragment does. */
    static CreateTripAPI.Response post(Context context, String userId, int role, LatLng start, LatLng end, long goTime) {
        RouteResult route = new CreatePlannedTripLogic(apiClient(context), context).getGoogleResult(AC.routingGoogleUrl(start, end)).toBlocking().single();
        Leg leg = route.getListRoute().get(0).getListLegs().get(0);
        CreateTripAPI.Request request = new CreateTripAPI.Request();
        PlannedTrip trip = request.plannedTrip = new PlannedTrip();
        trip.setStartAddress(leg.getStartAddress());
        trip.setEndAddress(leg.getEndAddress());
        trip.setCreatedTime(System.currentTimeMillis() / 1000);
        trip.setCreatorId(userId);
        trip.setGoogleRoutingResult(route.getGoogleResult());
        trip.setHasHelmet(false);
        trip.setUnitPrice(1000 / 1000.0);
        trip.setDuration(leg.getDuration().getValue());
        trip.setRole(role);
        trip.setNote("");
        trip.setGoTime(goTime);
        return new CreateTripLogic(apiClient(context), context).create(CreateTripLogic.URL_SINGLE_FUTURE_TRIP, request).toBlocking().single();
    }

    /** Runs the main looper, while the app's calls to the stand-in answer, until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }
}
