/*
 * Fetches internal users by posting the request to GetInternalUsersAPI.URL through the ApiClient
 * inherited from BaseLogic, and emits the reply parsed into GetInternalUsersAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetInternalUsersAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetInternalUsersLogic extends BaseLogic {

    /**
     * Both arguments go to BaseLogic, which supplies the apiClient field used below.
     */
    public GetInternalUsersLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<GetInternalUsersAPI.Response> getInternalUsers(
            GetInternalUsersAPI.Request request) {
        return apiClient.postAsync(GetInternalUsersAPI.URL, request, GetInternalUsersAPI.Response.class);
    }
}
