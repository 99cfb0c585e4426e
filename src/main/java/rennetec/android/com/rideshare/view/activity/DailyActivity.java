/*
 * Hosts DailyFragment in android.R.id.content under an action bar with an up button; choosing up
 * finishes the activity.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.DailyFragment;

public class DailyActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
		
		FrameLayout frame = new FrameLayout(this);
		// Added only on first creation; a restored state already holds the fragment, and adding it
		// again would duplicate it.
		if (savedInstanceState == null) {
			DailyFragment summaryFragment = new DailyFragment();
			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().add(android.R.id.content, summaryFragment).commit();
		}
		setContentView(frame);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up closes this screen; every other item goes to the default handling.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
