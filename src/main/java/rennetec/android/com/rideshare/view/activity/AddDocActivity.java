package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.view.fragment.AddDocumentFragment;

/**
 * Hosts AddDocumentFragment for the "organizationId" extra. The fragment goes into R.id.container
 * rather than android.R.id.content, because the organization picker it opens is added to that
 * same container on top of it.
 */
public class AddDocActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment has its own top bar with close and submit.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_add_doc);
        // The id is kept in a field of the fragment, so it is handed over only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, AddDocumentFragment.newInstance(getIntent().getStringExtra("organizationId")))
                    .commit();
        }
    }
}
