package rennetec.android.com.rideshare.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.UpdateBroadcastAPI;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.BroadcastLogic;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.Utils;

import javax.inject.Inject;

/**
 * Started by BaseActivity: gets this install's push token and hands it to the server for the
 * signed-in user. GcmPreferences.SENT_TOKEN_TO_SERVER records whether the server has it.
 */
public class RegistrationIntentService extends IntentService {
    private static final String TAG = "RegIntentService";

    @Inject
    BroadcastLogic broadcastLogic;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CloudBikeApp.get(this).inject(this);
        try {
            String token = InstanceID.getInstance(this)
                    .getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            LogUtil.e(TAG, "push token: " + token);
            sendRegistrationToServer(token);
        } catch (Exception e) {
            e.printStackTrace();
            AP.saveData(this, GcmPreferences.SENT_TOKEN_TO_SERVER, false);
        }
    }

    /**
     * Without a signed-in user there is nobody to send it for; the next screen that starts this
     * service sends it.
     */
    private void sendRegistrationToServer(String token) {
        String userId = AP.getStringData(this, "string_user_key");
        if (userId == null) return;
        UpdateBroadcastAPI.Request request = new UpdateBroadcastAPI.Request();
        request.userId = userId;
        request.deviceId = Utils.deviceId(this);
        request.regId = token;
        request.type = UpdateBroadcastAPI.CREATE_UPDATE;
        // This runs on the service's worker thread, so the call can wait for its answer.
        broadcastLogic.updateBroadcast(request).toBlocking().single();
        AP.saveData(this, GcmPreferences.SENT_TOKEN_TO_SERVER, true);
    }
}
