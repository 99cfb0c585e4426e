/*
 * Fetches the unread count by posting the request to GetUnreadNumberAPI.URL through the ApiClient
 * inherited from BaseLogic, and emits the reply parsed into GetUnreadNumberAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetUnreadNumberAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetUnreadNumberLogic extends BaseLogic {

    /**
     * Both arguments go to BaseLogic, which supplies the apiClient field used below.
     */
    public GetUnreadNumberLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<GetUnreadNumberAPI.Response> getUnreadNumber(
            GetUnreadNumberAPI.Request request) {
        return apiClient.postAsync(GetUnreadNumberAPI.URL, request, GetUnreadNumberAPI.Response.class);
    }
}
