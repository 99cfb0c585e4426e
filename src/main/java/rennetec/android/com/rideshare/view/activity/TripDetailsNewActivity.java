/*
 * Shows trip details full-screen by building a details fragment from the launching intent's extras
 * and placing it in the system content container. onCreate reads two planned trips, two users, a
 * dismiss flag, an own planned-trip id and a last price, then passes them all to the fragment
 * factory. An empty frame is then set as the content view. Tapping the Up arrow closes the screen.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.view.fragment.TripDetailsNewFragment;

public class TripDetailsNewActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the Up arrow that onOptionsItemSelected reacts to.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        FrameLayout frame = new FrameLayout(this);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            PlannedTrip plannedTrip = getIntent().getParcelableExtra("plannedTrip");
            PlannedTrip partnerPlannedTrip = getIntent().getParcelableExtra("partnerPlannedTrip");
            User user = getIntent().getParcelableExtra("user");
            User partnerUser = getIntent().getParcelableExtra("partnerUser");
            // An intent without these extras yields false for the flag and -1 for the id.
            boolean dismissInvite = getIntent().getBooleanExtra("dismissInvite", false);
            long myPlannedTripId = getIntent().getLongExtra("myPlannedTripId", -1);
            String lastPrice = getIntent().getStringExtra("lastPrice");
            TripDetailsNewFragment tripDetailsNewFragment = TripDetailsNewFragment.newInstance(plannedTrip,
                    partnerPlannedTrip, user, partnerUser, myPlannedTripId, lastPrice, dismissInvite);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(android.R.id.content, tripDetailsNewFragment).commit();
        }

        setContentView(frame);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The Up arrow just finishes this activity, going back to whatever screen is beneath
            // it.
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
