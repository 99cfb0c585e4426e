/*
 * Two server calls about popular locations, one that adds and one that fetches. Each forwards its
 * request to apiClient.postAsync and returns that Observable unchanged.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.AddPopularLocationAPI;
import rennetec.android.com.rideshare.entities.api.GetPopularLocationAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class SearchPlaceLogic extends BaseLogic {
    public SearchPlaceLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }


    public Observable<AddPopularLocationAPI.Response> addPopularLocation(final AddPopularLocationAPI.Request data) {
        return apiClient.postAsync(AddPopularLocationAPI.URL, data, AddPopularLocationAPI.Response.class);
    }

    /**
     * Results come from the server every time; this class keeps no list of its own.
     */
    public Observable<GetPopularLocationAPI.Response> getPopularLocations(final GetPopularLocationAPI.Request data) {
        return apiClient.postAsync(GetPopularLocationAPI.URL, data, GetPopularLocationAPI.Response.class);
    }
}
