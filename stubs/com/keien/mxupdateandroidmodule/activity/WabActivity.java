// Stand-in for the update module's page screen: it shows the page named by the "url" extra in a
// WebView.
package com.keien.mxupdateandroidmodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WabActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
