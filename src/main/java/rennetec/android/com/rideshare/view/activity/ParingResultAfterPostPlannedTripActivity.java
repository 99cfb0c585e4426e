package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.NewParingResultAfterPostPlannedTripFragment;

/**
 * Hosts NewParingResultAfterPostPlannedTripFragment, which reads the "response" extra
 * (CreateTripAPI.Response) of the trip just posted from this activity's intent and shows the trip,
 * its pairs and the share row. The fragment has its own top bar (Done closes the screen), so the
 * action bar is hidden.
 */
public class ParingResultAfterPostPlannedTripActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        FrameLayout frame = new FrameLayout(this);
        // First creation only; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, NewParingResultAfterPostPlannedTripFragment.newInstance()).commit();
        }
        setContentView(frame);
    }
}
