/*
 * Fetches one planned trip's details by posting the request to GetPlannedTripDetailAPI.URL through
 * the inherited ApiClient.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetPlannedTripDetailAPI;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetPlannedTripDetailLogic extends BaseLogic {

    public GetPlannedTripDetailLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<Feed> getGetPlannedTripDetail(
            GetPlannedTripDetailAPI.Request request) {

        // The reply is parsed straight into a Feed model rather than into a Response wrapper
        // class, so the server must answer with a single feed object.
        return apiClient.postAsync(GetPlannedTripDetailAPI.URL, request, Feed.class);
    }
}
