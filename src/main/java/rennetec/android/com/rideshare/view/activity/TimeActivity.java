/*
 * Hosts a TimeFragment full-screen with an up arrow. When the launching intent carries an
 * "indexingModel" parcelable, the fragment is built from it; otherwise a default fragment is used.
 * indexingIntent builds that intent for callers. The fragment is added to android.R.id.content
 * only on first creation, and the home item finishes the activity.
 */
package rennetec.android.com.rideshare.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.entities.model.IndexingModel;
import rennetec.android.com.rideshare.view.fragment.TimeFragment;

public class TimeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        FrameLayout frame = new FrameLayout(this);

        final Fragment fragment;

        // A missing or null extra falls back to the default TimeFragment.
        IndexingModel indexingModel = getIntent().getParcelableExtra("indexingModel");
        if (indexingModel != null) {
            fragment = TimeFragment.newInstance(indexingModel);
        } else {
            fragment = TimeFragment.newInstance();
        }

        // The fragment is built on every creation but added only the first time; after a restore
        // the fragment manager restores the earlier one.
        if (savedInstanceState == null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }

        setContentView(frame);

    }

    /**
     * Puts the model under the same "indexingModel" key that onCreate reads.
     */
    public static Intent indexingIntent(final Activity activity, final IndexingModel indexingModel) {
        final Intent intent = new Intent(activity, TimeActivity.class);
        intent.putExtra("indexingModel", indexingModel);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Handled here by finishing, so the superclass is not consulted for the home item.
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
