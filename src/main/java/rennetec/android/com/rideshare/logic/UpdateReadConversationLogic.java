/*
 * Posts an UpdateReadConversationAPI request through apiClient.postAsync and returns that
 * Observable unchanged. No read state is kept locally.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.UpdateReadConversationAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class UpdateReadConversationLogic extends BaseLogic {
    public UpdateReadConversationLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<UpdateReadConversationAPI.Response> update(UpdateReadConversationAPI.Request data) {
        return apiClient.postAsync(UpdateReadConversationAPI.URL, data, UpdateReadConversationAPI.Response.class);
    }
}
