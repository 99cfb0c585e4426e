/*
 * Sends an interest request by posting it to InterestedInAPI.URL through the ApiClient inherited
 * from BaseLogic, and emits the reply parsed into InterestedInAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.InterestedInAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class InterestedInLogic extends BaseLogic {

	/**
	 * Both arguments go to BaseLogic, which supplies the apiClient field used below.
	 */
	public InterestedInLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<InterestedInAPI.Response> InterestedIn(InterestedInAPI.Request request){
    	return apiClient.postAsync(InterestedInAPI.URL, request, InterestedInAPI.Response.class);
    }
}
