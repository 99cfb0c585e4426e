/*
 * Base screen that starts push registration when Play Services are available, runs a one-time
 * first-use step, and fetches the pin bike structure in the background. The fetched response goes
 * to DeepLinkHelper and CostHelper on the main thread. The subscription is kept so onDestroy can
 * cancel it. LocationService runs only between onPostResume and onPause.
 */
package rennetec.android.com.rideshare.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.gcm.RegistrationIntentService;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.CostHelper;
import rennetec.android.com.rideshare.helper.DeepLinkHelper;
import rennetec.android.com.rideshare.logic.GetPinBikeStructLogic;
import rennetec.android.com.rideshare.service.LocationService;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.utils.Utils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseActivity extends AppCompatActivity {

    GetPinBikeStructLogic getPinBikeStructLogic;
    private Subscription pinBikeStructSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be built before checkPinBikeStruct, which uses it at the end of onCreate.
        getPinBikeStructLogic = new GetPinBikeStructLogic(new ApiClient(new OkHttpClient(), new Gson(), getApplicationContext()), getApplicationContext());

        if (Utils.checkPlayServices(getApplicationContext())) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        // A missing flag reads as true, so handleMMXProblem runs on the first launch and the flag
        // is then stored as false.
        if (AP.getBooleanData(getApplicationContext(), "string_first_use", true)) {
            ((CloudBikeApp) this.getApplication()).handleMMXProblem();
            AP.saveData(getApplicationContext(), "string_first_use", false);
        }

        checkPinBikeStruct();
    }


    private void checkPinBikeStruct() {
        // The request runs on a new thread; both callbacks are delivered on the main thread.
        pinBikeStructSubscription = getPinBikeStructLogic.get()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        // Both helpers receive the same raw response string.
                        new DeepLinkHelper().howToGetPinBikeDeepLink(response);
                        new CostHelper().howToGetMoneyFromMeters(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed, and neither helper is called.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stopping here and starting in onPostResume ties the location service to the foreground.
        stopService(new Intent(getApplicationContext(), LocationService.class));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        startService(new Intent(getApplicationContext(), LocationService.class));
    }

    @Override
    protected void onDestroy() {
        // Guards against a subscription that was never assigned; unsubscribing keeps callbacks
        // from reaching a destroyed activity.
        if (pinBikeStructSubscription != null) {
            pinBikeStructSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
