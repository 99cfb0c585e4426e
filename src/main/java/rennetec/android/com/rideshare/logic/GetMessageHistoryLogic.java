/*
 * Fetches message history by posting the request to GetMessageHistoryAPI.URL through the ApiClient
 * inherited from BaseLogic, and emits the reply parsed into GetMessageHistoryAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetMessageHistoryAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetMessageHistoryLogic extends BaseLogic {

    /**
     * Both arguments go to BaseLogic, which supplies the apiClient field used below.
     */
    public GetMessageHistoryLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<GetMessageHistoryAPI.Response> getHistory(GetMessageHistoryAPI.Request request) {
        return apiClient.postAsync(GetMessageHistoryAPI.URL, request, GetMessageHistoryAPI.Response.class);
    }
}
