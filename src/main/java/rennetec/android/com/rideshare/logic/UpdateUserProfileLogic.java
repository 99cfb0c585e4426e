package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.UpdateUserProfileAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UpdateUserProfileLogic extends BaseLogic {

    public UpdateUserProfileLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    /**
     * Saves the passed-in user with the values sent over it (the request's keys are the user's),
     * not anything from the response, and only after the call succeeds.
     * If the save fails, it is only logged and the response is still emitted.
     */
    public Observable<UpdateUserProfileAPI.Response> updateUserProfile(UpdateUserProfileAPI.Request data, final User user) {

        return apiClient
                .postAsync(UpdateUserProfileAPI.URL, data, UpdateUserProfileAPI.Response.class)
                .map(new Func1<UpdateUserProfileAPI.Response, UpdateUserProfileAPI.Response>() {
                    @Override
                    public UpdateUserProfileAPI.Response call(UpdateUserProfileAPI.Response response) {
                        try {
                            JsonObject saved = new Gson().toJsonTree(user).getAsJsonObject();
                            for (Map.Entry<String, JsonElement> sent : new Gson().toJsonTree(data).getAsJsonObject().entrySet()) {
                                saved.add(sent.getKey(), sent.getValue());
                            }
                            DatabaseUtils.saveUser(mContext, new Gson().fromJson(saved, User.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return response;
                    }
                });
    }
}
