/*
 * Posts a SaveMessagesAPI request through apiClient.postAsync and returns that Observable of
 * SaveMessagesAPI.Response without change.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.SaveMessagesAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class SaveMessagesLogic extends BaseLogic {

    public SaveMessagesLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<SaveMessagesAPI.Response> saveMessages(SaveMessagesAPI.Request request) {
        return apiClient.postAsync(SaveMessagesAPI.URL, request, SaveMessagesAPI.Response.class);
    }
}
