/*
 * Server calls for a trip in progress: start, partner location and end. Each is a direct
 * apiClient.postAsync with the given request.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.entities.api.EndTripAPI;
import rennetec.android.com.rideshare.entities.api.GetPartnerLocationAPI;
import rennetec.android.com.rideshare.entities.api.StartTripAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class ProgressTripLogic extends BaseLogic {


    public ProgressTripLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<EndTripAPI.Response> endTrip(final EndTripAPI.Request data) {
        return apiClient.postAsync(EndTripAPI.URL, data, EndTripAPI.Response.class);
    }

    /**
     * Unlike the other two calls, the response is read straight into CloudbikeLocation rather than
     * an API Response wrapper. The Observable therefore emits the location object itself.
     */
    public Observable<CloudbikeLocation> getPartnerLocation(final GetPartnerLocationAPI.Request data) {
        return apiClient.postAsync(GetPartnerLocationAPI.URL, data, CloudbikeLocation.class);
    }

    public Observable<StartTripAPI.Response> startTrip(final StartTripAPI.Request data) {
        return apiClient.postAsync(StartTripAPI.URL, data, StartTripAPI.Response.class);
    }
}
