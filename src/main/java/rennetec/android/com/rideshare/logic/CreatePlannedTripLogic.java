package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches the driving route a planned trip is created with.
 */
public class CreatePlannedTripLogic extends BaseLogic {
    public CreatePlannedTripLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    /**
     * GETs the directions JSON at url (AC.routingGoogleUrl) and reads it as a RouteResult that
     * keeps the raw JSON, which a planned trip stores as its googleRoutingResult. A reply with no
     * route gives an empty route list.
     */
    public Observable<RouteResult> getGoogleResult(String url) {
        return apiClient.getAsync(url).map(new Func1<String, RouteResult>() {
            @Override
            public RouteResult call(String json) {
                RouteResult routeResult = new Gson().fromJson(json, RouteResult.class);
                routeResult.setGoogleResult(json);
                return routeResult;
            }
        });
    }
}
