/*
 * Full-screen host for ChoosePlaceFragment: the action bar is hidden and the fragment is added to
 * android.R.id.content.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.ChoosePlaceFragment;

public class ChoosePlaceActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().hide();
		
		FrameLayout frame = new FrameLayout(this);
		// Skipped after recreation because the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			ChoosePlaceFragment placeFragment = new ChoosePlaceFragment();
			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().add(android.R.id.content, placeFragment).commit();
		}
		setContentView(frame);
	}
}
