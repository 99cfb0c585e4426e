// Stand-in for Google Cloud Messaging's GcmListenerService (com.google.android.gms.gcm), not served
// here: the service this install's push messages reach. Started with the receive action
// (com.google.android.c2dm.intent.RECEIVE), as the push service starts it when messages wait, it
// fetches what the stand-in server keeps for each push token of this install (the InstanceID
// stand-in's tokens): GET http://push.example/standin/push?regId=<token>, which the proxy setting
// sends to the stand-in server. Each message reaches onMessageReceived on a worker thread, its
// JSON under "message"; then the service stops.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (intent != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
                    for (Map.Entry<String, ?> token : getSharedPreferences("InstanceID", MODE_PRIVATE).getAll().entrySet()) {
                        String from = token.getKey().substring(0, token.getKey().indexOf('|'));
                        try {
                            JSONArray messages = new JSONArray(fetch(String.valueOf(token.getValue())));
                            for (int i = 0; i < messages.length(); i++) {
                                Bundle data = new Bundle();
                                data.putString("message", messages.get(i).toString());
                                onMessageReceived(from, data);
                            }
                        } catch (Exception e) {
                            Log.e("GcmListenerService", "push not fetched", e);
                        }
                    }
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private static String fetch(String token) throws Exception {
        try (InputStream in = new URL("http://push.example/standin/push?regId=" + URLEncoder.encode(token, "UTF-8")).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
