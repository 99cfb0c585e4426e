package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.ProfileEditFragment;

/**
 * Hosts ProfileEditFragment, which reads "user" and "orgName" from this activity's intent. The
 * fragment has its own top bar (close and done), so the action bar is hidden.
 */
public class ProfileEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        FrameLayout frame = new FrameLayout(this);
        // First creation only; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ProfileEditFragment()).commit();
        }
        setContentView(frame);
    }
}
