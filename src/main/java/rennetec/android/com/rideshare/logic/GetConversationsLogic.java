/*
 * Fetches conversations by posting the request to GetConversationsAPI.URL through the ApiClient
 * inherited from BaseLogic, and emits the reply parsed into GetConversationsAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetConversationsAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetConversationsLogic extends BaseLogic {

    /**
     * Both arguments go to BaseLogic, which supplies the apiClient field used below.
     */
    public GetConversationsLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<GetConversationsAPI.Response> getConversations(
            GetConversationsAPI.Request request) {
        return apiClient.postAsync(GetConversationsAPI.URL, request, GetConversationsAPI.Response.class);
    }
}
