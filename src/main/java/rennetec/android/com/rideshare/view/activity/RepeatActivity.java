package rennetec.android.com.rideshare.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.view.fragment.RepeatFragment;

/**
 * Hosts RepeatFragment for one of the user's trips, to post it again on days of the next week.
 */
public class RepeatActivity extends AppCompatActivity {

    public static void start(Context context, PlannedTrip plannedTrip, User user) {
        Intent intent = new Intent(context, RepeatActivity.class);
        intent.putExtra("plannedTrip", plannedTrip);
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        FrameLayout frame = new FrameLayout(this);
        // First creation only; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            PlannedTrip plannedTrip = getIntent().getParcelableExtra("plannedTrip");
            User user = getIntent().getParcelableExtra("user");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RepeatFragment.newInstance(plannedTrip, user)).commit();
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
