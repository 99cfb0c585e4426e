package rennetec.android.com.rideshare.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.ProfileNewFragment;

/**
 * Shows the profile of one user outside the tabs: the fragment's own top bar is left out, and the
 * action bar's Up closes the screen.
 */
public class ProfileNewActivity extends AppCompatActivity {

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ProfileNewActivity.class);
        intent.putExtra("userId", userId);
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
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    ProfileNewFragment.newInstance(getIntent().getStringExtra("userId"), false, false)).commit();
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
