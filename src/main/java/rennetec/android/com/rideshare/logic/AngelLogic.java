/*
 * Sends a verification request: requestVerified posts the given request to RequestVerifyAPI's URL
 * through the shared ApiClient and returns an Observable of the response parsed as
 * RequestVerifyAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.RequestVerifyAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class AngelLogic extends BaseLogic {

    public AngelLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<RequestVerifyAPI.Response> requestVerified(RequestVerifyAPI.Request request) {
        return apiClient.postAsync(RequestVerifyAPI.URL, request, RequestVerifyAPI.Response.class);
    }
}
