/*
 * Creates planned trips by posting a request, through the ApiClient inherited from BaseLogic, to
 * an endpoint URL the caller chooses, and emits the parsed CreateTripAPI.Response as an
 * Observable.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class CreateTripLogic extends BaseLogic {

    public static final String URL_RECURRENT_TRIP = AC.MAIN_SERVER + "CreateRecurrentPlannedTripAPI";
    public static final String URL_INSTANCE_TRIP = AC.MAIN_SERVER + "CreateInstantPlannedTripAPI";
    public static final String URL_SINGLE_FUTURE_TRIP = AC.MAIN_SERVER + "CreateSingleFuturePlannedTripAPI";

    public CreateTripLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    /**
     * The url is not checked against the three constants above, so any address is posted to, and
     * the reply is always parsed as CreateTripAPI.Response.
     */
    public Observable<CreateTripAPI.Response> create(String url, CreateTripAPI.Request request) {
        return apiClient.postAsync(url, request, CreateTripAPI.Response.class);
    }
}
