/*
 * Asks an events service for the top events nearest a position, in two ways that share one
 * endpoint. getHubbaEvent lets ApiClient post the request object itself. The backward-compatible
 * variant builds a form-encoded OkHttp request by hand and sends it raw. Both emit a plain String
 * and leave parsing to the caller.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import rennetec.android.com.rideshare.entities.api.GetHubbaEventAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetHubbaEventLogic extends BaseLogic {

    public GetHubbaEventLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<String> getHubbaEvent(GetHubbaEventAPI.Request request) {
        return apiClient.postAsync("http://events.example/api/process.php/getTopEventNearest", request);
    }
    
    public Observable<String> getHubbaEventBackwardsCompatible(GetHubbaEventAPI.Request apiRequest) {
    	// Sends three form parameters, each named exactly like its request field; concatenation
    	// turns each value into its text form.
    	RequestBody formBody = new FormEncodingBuilder()
        .add("ent_curr_lat", "" + apiRequest.ent_curr_lat)
        .add("ent_curr_long", "" + apiRequest.ent_curr_long)
        .add("ent_num_event", "" + apiRequest.ent_num_event)
        .build();

		// Same address as getHubbaEvent, but sent as a POST with the form body above and passed to
		// networkAsync rather than postAsync.
		Request request = new Request.Builder().url("http://events.example/api/process.php/getTopEventNearest").post(formBody).build();
        return apiClient.networkAsync(request);
    }
}
