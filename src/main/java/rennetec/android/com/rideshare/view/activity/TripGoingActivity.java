/*
 * Hosts the trip-in-progress fragment full-screen and closes on the Up arrow. It follows the same
 * shell pattern as the other screens here, except that the fragment is created with no arguments,
 * so it gets all its data elsewhere.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.TripGoingFragment;

public class TripGoingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        FrameLayout frame = new FrameLayout(this);
        // Skipped on recreation, because the fragment manager already restores the fragment and a
        // second add would duplicate it.
        if (savedInstanceState == null) {
            TripGoingFragment tripGoingFragment = new TripGoingFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(android.R.id.content, tripGoingFragment).commit();
        }

        setContentView(frame);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Up finishes the activity rather than navigating to a declared parent.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
