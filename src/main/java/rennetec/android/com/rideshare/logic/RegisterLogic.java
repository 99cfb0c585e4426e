/*
 * Registers a user with the server and, on success, stores the returned user locally, tagged with
 * the request's type. register chains the HTTP call into saveUserToDatabase with flatMap.
 * Subscribers therefore see the response only after the save, and a failed call skips the save
 * entirely.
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

public class RegisterLogic extends BaseLogic {
    public RegisterLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<RegisterAPI.Response> register(final RegisterAPI.Request request) {
        return apiClient
                .postAsync(RegisterAPI.URL, request, RegisterAPI.Response.class)
                .flatMap(new Func1<RegisterAPI.Response, Observable<RegisterAPI.Response>>() {
                    @Override
                    public Observable<RegisterAPI.Response> call(RegisterAPI.Response response) {
                        // The type comes from the request, not the response, and is written onto
                        // data.user before saving.
                        return saveUserToDatabase(response, request.type);
                    }
                });
    }

    /**
     * Emits the response once after saving, then completes. A save failure, or a missing user,
     * goes to onError.
     */
    private Observable<RegisterAPI.Response> saveUserToDatabase(final RegisterAPI.Response data, final int type) {
        // Observable.create runs this body on each subscription, so subscribing twice saves the
        // user twice. The body runs on whichever thread delivers the server response.
        return Observable.create(new Observable.OnSubscribe<RegisterAPI.Response>() {
            @Override
            public void call(Subscriber<? super RegisterAPI.Response> subscriber) {
                try {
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
