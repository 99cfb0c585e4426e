/*
 * Shows a page in a WebView that fills the whole screen, loading the intent's "link" extra. The
 * action bar's up arrow finishes the activity.
 */
package rennetec.android.com.rideshare.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the "link" extra (an announcement's link). Links inside it open here too.
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        WebView webView = new WebView(this);
        // Without a WebViewClient, a tapped link would go to an outside browser app; with the
        // default client, the WebView loads it itself.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String link = getIntent().getStringExtra("link");
        // With no extra the WebView is left blank.
        if (link != null) {
            webView.loadUrl(link);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
