/*
 * Wraps two chat server calls through the inherited ApiClient. saveMessage posts a request to
 * SaveMessagesAPI's URL and getHistory posts one to GetMessageHistoryAPI's URL. Each returns an
 * Observable of its own response type, and the two calls share no state beyond the client.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetMessageHistoryAPI;
import rennetec.android.com.rideshare.entities.api.SaveMessagesAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class ChatLogic extends BaseLogic {
    public ChatLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<SaveMessagesAPI.Response> saveMessage(SaveMessagesAPI.Request request) {
        return apiClient.postAsync(SaveMessagesAPI.URL, request, SaveMessagesAPI.Response.class);
    }

    public Observable<GetMessageHistoryAPI.Response> getHistory(GetMessageHistoryAPI.Request request) {
        return apiClient.postAsync(GetMessageHistoryAPI.URL, request, GetMessageHistoryAPI.Response.class);
    }
}
