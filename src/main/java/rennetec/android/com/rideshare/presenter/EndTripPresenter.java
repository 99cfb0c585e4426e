/*
 * Passes each IEndTripPresenter call straight to one logic object and returns its Observable
 * untouched. Scheduling, subscription and error handling stay with the caller.
 */
package rennetec.android.com.rideshare.presenter;

import android.content.Context;

import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.entities.api.RatingAPI;
import rennetec.android.com.rideshare.logic.ProfileLogic;
import rennetec.android.com.rideshare.logic.RatingLogic;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

/**
 * The rating screen's presenter: the user comes from ProfileLogic, the rating goes through
 * RatingLogic.
 */
public class EndTripPresenter implements IEndTripPresenter {
    private final ProfileLogic profileLogic;
    private final RatingLogic ratingLogic;

    /**
     * Both logic objects are built once per presenter and share the given ApiClient and Context.
     */
    public EndTripPresenter(ApiClient apiClient, Context context) {
        profileLogic = new ProfileLogic(apiClient, context);
        ratingLogic = new RatingLogic(apiClient, context);
    }

    @Override
    public Observable<GetUsersDetailAPI.Response> getUserDetail(GetUsersDetailAPI.Request request) {
        return profileLogic.getUserDetail(request);
    }

    @Override
    public Observable<RatingAPI.Response> rating(RatingAPI.Request request) {
        return ratingLogic.rating(request);
    }
}
