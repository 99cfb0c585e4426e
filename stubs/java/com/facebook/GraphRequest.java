// Stand-in for the Facebook SDK's GraphRequest (com.facebook), not served here: the "me" request
// answers, on the main thread, with the fields asked for (id, first_name, last_name, email, and
// birthday as MM/dd/yyyy) of the signed-in account of the standin.account.* system properties.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject me = new JSONObject();
        try {
            me.put("id", token.getUserId());
            for (String field : parameters.getString("fields", "id").split(",")) {
                String value = System.getProperty("standin.account." + field.trim().replace("first_name", "firstName").replace("last_name", "lastName"));
                if (field.trim().equals("birthday") && value != null) {
                    String[] ymd = value.split("-");
                    value = ymd[1] + "/" + ymd[2] + "/" + ymd[0];
                }
                if (value != null && !field.trim().equals("id")) me.put(field.trim(), value);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }
}
