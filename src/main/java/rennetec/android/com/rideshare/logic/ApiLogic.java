package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.VBDBridgeAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

/**
 * Calls the place bridge under the name the place search uses; VBDLogic.getPlaces does the work.
 */
public class ApiLogic extends VBDLogic {
    public ApiLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    /**
     * Emits the bridge's result as JSON text (for "SearchAll", an object with a "List" array).
     */
    public Observable<String> callServer(VBDBridgeAPI.Request request) {
        return getPlaces(request);
    }
}
