/*
 * Shows TestFragment full-screen with an up arrow in the action bar. The fragment is added to
 * android.R.id.content only on first creation, and the home item finishes the activity. Other menu
 * items go to the superclass.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.adapter.newAdapterTest.TestFragment;

public class TestAdapterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        FrameLayout frame = new FrameLayout(this);

        // On recreation the fragment manager restores the existing TestFragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            TestFragment testFragment = new TestFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, testFragment)
                    .commit();
        }

        setContentView(frame);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes the activity rather than navigating to a parent, and reports the item
                // as handled.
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
