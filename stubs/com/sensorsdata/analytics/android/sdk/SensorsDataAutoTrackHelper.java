/*
 * Stand-in for the SensorsData SDK's auto-track hooks (see SensorsDataAPI). They record nothing; as in the
 * SDK, loadUrl2/postUrl2 follow the app's own WebView call and make none themselves.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackTabLayoutSelected(Object tabLayout, Object tab) {
    }

    public static void loadUrl2(View webView, String url) {
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
    }
}
