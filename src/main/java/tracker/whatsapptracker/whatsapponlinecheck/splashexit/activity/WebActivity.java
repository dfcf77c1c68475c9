package tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy that ships in the app's assets.
 */
public class WebActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        this.setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
