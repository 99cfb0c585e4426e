/*
 * Asks the server for pairing through AutoParingWhenSearchAPI. The request goes straight to
 * apiClient.postAsync, and that Observable is returned unchanged.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.AutoParingWhenSearchAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class SearchResultLogic extends BaseLogic {
    public SearchResultLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<AutoParingWhenSearchAPI.Response> autoParing(final AutoParingWhenSearchAPI.Request data) {
        return apiClient.postAsync(AutoParingWhenSearchAPI.URL, data, AutoParingWhenSearchAPI.Response.class);
    }
}
