/*
 * Full-screen host for the list of all users. start() launches it from any context, and onCreate
 * adds the list fragment to the system content container once. The Up arrow closes it.
 */
package rennetec.android.com.rideshare.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.view.fragment.FragmentGetAllUsers;

public class ViewAllUsersActivity extends BaseActivity {

    /**
     * Launches with no extras, so the fragment's factory takes no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ViewAllUsersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guards against a theme without an action bar, in which case no Up arrow is shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }

        FrameLayout frame = new FrameLayout(this);

        // Only on first creation; after recreation the restored fragment is reused instead of
        // being added twice.
        if (savedInstanceState == null) {
            Fragment chatFragment = FragmentGetAllUsers.newInstance();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(android.R.id.content, chatFragment).commit();
        }
        setContentView(frame);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Finishing returns to the screen that called start().
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
