/*
 * Posts a rating request through apiClient.postAsync and returns its Observable of
 * RatingAPI.Response unchanged.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.RatingAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class RatingLogic extends BaseLogic {
    public RatingLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<RatingAPI.Response> rating(RatingAPI.Request data) {
        return apiClient.postAsync(RatingAPI.URL, data, RatingAPI.Response.class);
    }
}
