/*
 * Registers a user and then stores the returned user locally. The response from RegisterAPI.URL is
 * flat-mapped into a step that stamps the request's type on the user and saves it through
 * DatabaseUtils, so subscribers get the response only after the save succeeds.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.RegisterAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class VietBanDoQueryLogic extends BaseLogic {

    public VietBanDoQueryLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    /**
     * Nothing is posted or saved until the result is subscribed; if the post fails, flatMap never
     * runs, so no save happens and the error goes straight to the subscriber.
     */
    public Observable<RegisterAPI.Response> register(RegisterAPI.Request request) {
        return apiClient.postAsync(RegisterAPI.URL, request, RegisterAPI.Response.class)
                .flatMap(new Func1<RegisterAPI.Response, Observable<RegisterAPI.Response>>() {
                    @Override
                    public Observable<RegisterAPI.Response> call(RegisterAPI.Response data) {
                        return saveUserToDatabase(data, request.type);
                    }
                });
    }

    private Observable<RegisterAPI.Response> saveUserToDatabase(final RegisterAPI.Response data, final int type) {
        // Emits the response once and then completes on success, or the exception on failure.
        return Observable.create(new Observable.OnSubscribe<RegisterAPI.Response>() {
            @Override
            public void call(Subscriber<? super RegisterAPI.Response> subscriber) {
                try {
                    // The type comes from the request, not the server reply, and is set before
                    // saving so the stored user carries it; a null user throws here and goes to
                    // onError.
                    data.user.setType(type);
                    DatabaseUtils.saveUser(mContext, data.user);
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
