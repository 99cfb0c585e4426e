package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.view.fragment.EndTripFragment;

/**
 * Hosts EndTripFragment, which rates the user "userId" for the trip "tripId". The end-trip push
 * (TabBarActivity) passes those two; the Go card (PlannedTripWithGoLogic) passes the "tripId" and
 * the "feed" of the own trip, whose partner is then the user to rate.
 */
public class EndTripActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        FrameLayout frame = new FrameLayout(this);
        if (savedInstanceState == null) {
            String userId = getIntent().getStringExtra("userId");
            long tripId = getIntent().getLongExtra("tripId", 0);
            Feed feed = getIntent().getParcelableExtra("feed");
            if (userId == null && feed != null) {
                User partner = feed.getPartnerDetail();
                userId = partner != null ? partner.getId() : null;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, EndTripFragment.newInstance(userId, tripId)).commit();
        }
        setContentView(frame);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
