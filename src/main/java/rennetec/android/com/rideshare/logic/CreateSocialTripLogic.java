/*
 * Creates a social trip: create posts the given request to CreateSocialTripAPI's URL through the
 * inherited ApiClient and returns an Observable of the reply parsed as
 * CreateSocialTripAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.CreateSocialTripAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class CreateSocialTripLogic extends BaseLogic {

    public CreateSocialTripLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<CreateSocialTripAPI.Response> create(CreateSocialTripAPI.Request request) {
        return apiClient.postAsync(CreateSocialTripAPI.URL, request, CreateSocialTripAPI.Response.class);
    }
}
