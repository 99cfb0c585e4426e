/*
 * Fetches users by posting the request to GetUsersAPI.URL through the ApiClient inherited from
 * BaseLogic, and emits the parsed GetUsersAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetUsersAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetUsersLogic extends BaseLogic {

    /**
     * Both arguments go to BaseLogic, which supplies the apiClient field used below.
     */
    public GetUsersLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<GetUsersAPI.Response> getUsers(GetUsersAPI.Request request) {
        return apiClient.postAsync(GetUsersAPI.URL, request, GetUsersAPI.Response.class);
    }
}
