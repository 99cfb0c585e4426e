/*
 * Logs a user in by posting the request to LoginAPI.URL. When the reply arrives, the response's
 * user is stamped with the request's type and saved to the local database before the response goes
 * on to the subscriber. A database failure reaches the subscriber as onError, so a login response
 * is emitted only after the user has been stored.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.LoginAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class LoginLogic extends BaseLogic {

    public LoginLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<LoginAPI.Response> login(final LoginAPI.Request request) {
        return apiClient.postAsync(LoginAPI.URL, request, LoginAPI.Response.class)
            .flatMap(new Func1<LoginAPI.Response, Observable<LoginAPI.Response>>() {
                @Override
                public Observable<LoginAPI.Response> call(LoginAPI.Response response) {
                    // The request is final so this anonymous Func1 can still read its type after
                    // the network reply arrives.
                    return saveUserToDatabase(response, request.type);
                }
            });
    }

    private Observable<LoginAPI.Response> saveUserToDatabase(final LoginAPI.Response data, final int type) {
        return Observable.create(new Observable.OnSubscribe<LoginAPI.Response>() {
            @Override
            public void call(Subscriber<? super LoginAPI.Response> subscriber) {
                // Runs on each subscription; the user is saved once for each subscriber.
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
