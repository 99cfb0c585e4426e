/*
 * Opens indexed deep links as a pass-through screen. onCreate injects dependencies, routes the
 * launching intent through onNewIntent and then finishes, so the activity never stays visible.
 * Which activity starts depends on whether a user key is stored and on the type parsed from the
 * link's data string.
 */
package rennetec.android.com.rideshare.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.model.IndexingModel;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.utils.AppIndexingWrapper;

import javax.inject.Inject;

public class AppIndexingActivity extends AppCompatActivity {

    /**
     * Filled by CloudBikeApp injection in onCreate, through the generated inject adapter.
     */
    @Inject
    AppIndexingWrapper appIndexingWrapper;

    private IndexingModel test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudBikeApp.get(this).inject(this);
        // Reuses the routing in onNewIntent for the launch intent; finish follows so only the
        // started activity remains.
        onNewIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String action = intent.getAction();
        String data = intent.getDataString();
        // Intents that are not ACTION_VIEW, or that carry no data string, start nothing.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            final IndexingModel model = IndexingModel.parse(data);
            Intent runActivityIntent = null;
            // With no stored user key, login takes priority over any link type.
            if (AP.getStringData(this, "string_user_key") == null) {
                runActivityIntent = new Intent(this, SocialLoginActivity.class);
            } else if (model.getType() == 1 || model.getType() == 2) {
                if (model.getType() == 1) {
                    Answers.getInstance().logCustom(new CustomEvent("indexed_link_open_app")
                            .putCustomAttribute("reason", "indexed_link_trip"));
                }
                // Types 1 and 2 both open the tab bar with the raw link in "dataString"; only type
                // 1 is logged as a trip.
                runActivityIntent = new Intent(this, TabBarActivity.class);
                runActivityIntent.putExtra("dataString", data);
            } else if (model.getType() == 3) {
                Answers.getInstance().logCustom(new CustomEvent("indexed_link_open_app")
                        .putCustomAttribute("reason", "indexed_link_ad"));
                runActivityIntent = new Intent(this, TabBarActivity.class);
            }
            // Any other type leaves this null, so nothing starts before finish.
            if (runActivityIntent != null) {
                startActivity(runActivityIntent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
