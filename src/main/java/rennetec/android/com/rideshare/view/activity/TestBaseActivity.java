/*
 * Plain AppCompatActivity that only runs the superclass onCreate.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TestBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
