/*
 * Hosts the chat notification fragment for the stored user key, with an up button that closes the
 * activity.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import rennetec.android.com.rideshare.chat.view.NotificationFragmentChat;
import rennetec.android.com.rideshare.helper.AP;

public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        FrameLayout frame = new FrameLayout(this);
        // On recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            // When no user key is stored, null is passed to newInstance.
            Fragment notificationFragment = NotificationFragmentChat.newInstance(AP.getStringData(getApplicationContext(), "string_user_key"));
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(android.R.id.content, notificationFragment)
                    .commit();
        }
        // The commit above is asynchronous, so the fragment's view is attached to
        // android.R.id.content after this empty frame is set.
        setContentView(frame);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation finishes this screen instead of opening a parent activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
