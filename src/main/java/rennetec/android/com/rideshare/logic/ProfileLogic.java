/*
 * Two server calls, one for user details and one for trips by calendar. Each passes its request
 * straight to apiClient.postAsync and returns that Observable as it is.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetListTripByCalendarAPI;
import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class ProfileLogic extends BaseLogic {
    public ProfileLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<GetUsersDetailAPI.Response> getUserDetail(GetUsersDetailAPI.Request data) {
        return apiClient.postAsync(GetUsersDetailAPI.URL, data, GetUsersDetailAPI.Response.class);
    }

    /**
     * Nothing is cached or stored here, so each subscriber's result comes only from postAsync.
     */
    public Observable<GetListTripByCalendarAPI.Response> getListCalendar(final GetListTripByCalendarAPI.Request data) {
        return apiClient.postAsync(GetListTripByCalendarAPI.URL, data, GetListTripByCalendarAPI.Response.class);
    }
}
