package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.ChooseAngleGroupFragment;

/**
 * Asking an angel to verify the user: angel groups around, the angels of a group, an angel's
 * profile, the request and its result, one fragment over the other. Each fragment brings its own
 * Toolbar and hands it over with addToolBar; Up goes back one step.
 */
public class RequestVerificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        // First creation only; after recreation the fragment manager restores the stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ChooseAngleGroupFragment.newInstance()).commit();
        }
        setContentView(frame);
    }

    public void addToolBar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows the fragment in place of the current one; Back returns to the current one.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
