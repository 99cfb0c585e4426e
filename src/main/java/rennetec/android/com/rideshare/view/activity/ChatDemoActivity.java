/*
 * Shows the chat notification fragment for the stored user key, on top of the startup work that
 * BaseActivity performs.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.chat.view.NotificationFragmentChat;
import rennetec.android.com.rideshare.helper.AP;

public class ChatDemoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_holder);

        String user_id = AP.getStringData(this, "string_user_key");
        if ("fb_1000000000000001".equals(user_id)) {
        } else if ("fb_1000000000000002".equals(user_id)) {
        }

        Fragment chatFragment = NotificationFragmentChat.newInstance(user_id);
        // replace runs on every creation, including recreation, so any fragment already in
        // android.R.id.content is swapped for a fresh one.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, chatFragment).commit();
    }
}
