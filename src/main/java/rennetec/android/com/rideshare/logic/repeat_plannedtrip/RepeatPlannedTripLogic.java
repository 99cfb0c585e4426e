/*
 * Posts a RepeatPlannedTripAPI request through ApiClient.postAsync and emits the reply mapped to
 * RepeatPlannedTripAPI.Response.
 */
package rennetec.android.com.rideshare.logic.repeat_plannedtrip;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.RepeatPlannedTripAPI;
import rennetec.android.com.rideshare.logic.BaseLogic;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class RepeatPlannedTripLogic extends BaseLogic {
    public RepeatPlannedTripLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    /**
     * The endpoint comes from the caller instead of a fixed API constant, so one instance can post
     * the same request type to different URLs.
     */
    public Observable<RepeatPlannedTripAPI.Response> repeat(String url, RepeatPlannedTripAPI.Request request) {
        return apiClient.postAsync(url, request, RepeatPlannedTripAPI.Response.class);
    }
}
