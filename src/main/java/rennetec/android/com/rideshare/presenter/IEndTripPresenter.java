package rennetec.android.com.rideshare.presenter;

import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.entities.api.RatingAPI;

import rx.Observable;

/**
 * What the rating screen at the end of a trip asks for: the rated user, and sending the rating.
 */
public interface IEndTripPresenter {
    Observable<GetUsersDetailAPI.Response> getUserDetail(GetUsersDetailAPI.Request request);

    Observable<RatingAPI.Response> rating(RatingAPI.Request request);
}
