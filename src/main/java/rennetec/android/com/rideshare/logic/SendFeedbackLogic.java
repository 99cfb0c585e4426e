/*
 * Posts a SendFeedbackAPI request through apiClient.postAsync and returns that Observable of
 * SendFeedbackAPI.Response unchanged.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.SendFeedbackAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class SendFeedbackLogic extends BaseLogic {


    public SendFeedbackLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<SendFeedbackAPI.Response> sendFeedback(SendFeedbackAPI.Request data) {
        return apiClient.postAsync(SendFeedbackAPI.URL, data, SendFeedbackAPI.Response.class);
    }
}
