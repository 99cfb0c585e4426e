package rennetec.android.com.rideshare.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.InputServerFragment;
import rennetec.android.com.rideshare.view.fragment.SocialLoginFragment;

/**
 * The launcher. It opens on the server address screen (InputServerFragment), which replaces
 * itself with SocialLoginFragment.
 */
public class SocialLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        FrameLayout frame = new FrameLayout(this);
        // First creation only; after recreation the fragment manager restores whichever screen
        // was shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new InputServerFragment()).commit();
        }
        setContentView(frame);
    }

    /**
     * SocialLoginFragment starts the Google sign-in resolution on this activity, so its result
     * (and any other result not started by a fragment) is handed to the fragment here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Results of a fragment's own startActivityForResult carry its index in the high bits
        // and have already reached it through super.
        if (fragment instanceof SocialLoginFragment && (requestCode >> 16) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
