/*
 * Updates a broadcast: updateBroadcast posts the given request to UpdateBroadcastAPI's URL through
 * the inherited ApiClient and returns an Observable of the reply parsed as
 * UpdateBroadcastAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.UpdateBroadcastAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class BroadcastLogic extends BaseLogic {

    public BroadcastLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient,context);
    }

    public Observable<UpdateBroadcastAPI.Response> updateBroadcast(UpdateBroadcastAPI.Request request) {
        return apiClient.postAsync(UpdateBroadcastAPI.URL, request, UpdateBroadcastAPI.Response.class);
    }
}
