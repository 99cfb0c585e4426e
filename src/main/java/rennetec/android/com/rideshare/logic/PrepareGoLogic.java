/*
 * Thin wrapper over ApiClient for trip requests and pairing. Each method passes its request object
 * unchanged to apiClient.postAsync, together with one API type's URL and Response class, and
 * returns the resulting Observable without adding operators. Threading, errors and subscription
 * timing are therefore whatever postAsync provides.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetComingSoonTripAPI;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripOfMeAPI;
import rennetec.android.com.rideshare.entities.api.PairingPlannedTripAPI;
import rennetec.android.com.rideshare.entities.api.RemoveRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.ReplyMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class PrepareGoLogic extends BaseLogic {
    public PrepareGoLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    /**
     * getAllRequest and getListRequestOfMe hit different endpoints: this one uses
     * GetListRequestMakeTripAPI, the other uses GetListRequestMakeTripOfMeAPI, and each has its
     * own Request type.
     */
    public Observable<GetListRequestMakeTripAPI.Response> getAllRequest(final GetListRequestMakeTripAPI.Request data) {
        return apiClient.postAsync(GetListRequestMakeTripAPI.URL, data, GetListRequestMakeTripAPI.Response.class);
    }

    public Observable<PairingPlannedTripAPI.Response> findCompatiblePlannedTrip(final PairingPlannedTripAPI.Request data) {
        return apiClient.postAsync(PairingPlannedTripAPI.URL, data, PairingPlannedTripAPI.Response.class);
    }

    public Observable<GetComingSoonTripAPI.Response> getComingSoon(final GetComingSoonTripAPI.Request data) {
        return apiClient.postAsync(GetComingSoonTripAPI.URL, data, GetComingSoonTripAPI.Response.class);
    }

    public Observable<GetListRequestMakeTripOfMeAPI.Response> getListRequestOfMe(final GetListRequestMakeTripOfMeAPI.Request data) {
        return apiClient.postAsync(GetListRequestMakeTripOfMeAPI.URL, data, GetListRequestMakeTripOfMeAPI.Response.class);
    }

    /**
     * requestMakeTrip, removeRequestMakeTrip and replyMakeTrip each post to their own endpoint.
     * None of them touches local state, so any shown list changes only when it is fetched again.
     */
    public Observable<RequestMakeTripAPI.Response> requestMakeTrip(final RequestMakeTripAPI.Request data) {
        return apiClient.postAsync(RequestMakeTripAPI.URL, data, RequestMakeTripAPI.Response.class);
    }

    public Observable<RemoveRequestMakeTripAPI.Response> removeRequestMakeTrip(RemoveRequestMakeTripAPI.Request data) {
        return apiClient.postAsync(RemoveRequestMakeTripAPI.URL, data, RemoveRequestMakeTripAPI.Response.class);
    }

    public Observable<ReplyMakeTripAPI.Response> replyMakeTrip(ReplyMakeTripAPI.Request data) {
        return apiClient.postAsync(ReplyMakeTripAPI.URL, data, ReplyMakeTripAPI.Response.class);
    }
}
