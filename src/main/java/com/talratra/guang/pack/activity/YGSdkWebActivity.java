/*
 * Hosts a WebView as the whole content view and loads the URL found among the launching intent's
 * extras; if none is found, the view stays empty.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Web page opened from a scheme link ({@code WebSchemeHandler}): loads the URL the intent carries. */
public class YGSdkWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = findUrl();
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private String findUrl() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Any key qualifies; the first string value starting with "http" wins, so "https"
                // links match too.
                if (value instanceof String && ((String) value).startsWith("http")) {
                    return (String) value;
                }
            }
        }
        return null;
    }

}
