/*
 * Posts a VBDBridgeAPI request to the fixed VBDBridgeAPI.URL through apiClient.postAsyncVBD and
 * hands back its Observable of strings unparsed, leaving parsing to the caller.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.VBDBridgeAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class VBDLogic extends BaseLogic {
    public VBDLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<String> getPlaces(VBDBridgeAPI.Request request) {
        return apiClient.postAsyncVBD(VBDBridgeAPI.URL, request);
    }
}
