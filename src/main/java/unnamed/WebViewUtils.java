/*
 * Configures Android WebViews, sends content and JavaScript to them, and decides whether a URL
 * opens outside the app. configureWebView and initWebView each apply a full set of WebSettings.
 * initWebView also registers the view in a shared, class-locked list of weak references, which
 * setBlockNetworkImages later walks to toggle image loading on every live registered view. The
 * script helpers injectInitScript, injectModeScript, triggerJsBack and triggerJsReload all go
 * through evaluateJs, which picks its call by API level. normalizeUrl returns its input when it
 * matches a pattern and otherwise builds an encoded URL.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Returned by buildEncodedUrl when URL encoding throws.
     */
    public static final String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by registerWebView and read or changed only while holding the WebViewUtils
     * class lock. Weak references keep registration from holding views alive, and cleared entries
     * are dropped during later passes.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * Wraps the given JSON under one decoded key, beside two other decoded keys set to 0, then
     * posts the UTF-8 bytes of that wrapper as the request body.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject jSONObject) {
        JSONObject jSONObject2 = new JSONObject();
        // A failed put is only printed, so the body is still posted with whatever keys were set
        // before the failure.
        try {
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        byte[] bytes = jSONObject2.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, bytes);
        // Receives the same url and bytes after the WebView has already been asked to post them.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    /**
     * Null counts as special. Otherwise the result is true when the string starts with any of four
     * decoded prefixes. openExternalUrl treats a special URL as handled without launching
     * anything.
     */
    private static boolean isSpecialUrl(String str) {
        if (str == null) {
            return true;
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @TargetApi(19)
    public static void configureWebView(DWebView dWebView, boolean enableDebug, PageCallback pageCallback) {
        if (dWebView == null) {
            return;
        }
        // 2 is View.OVER_SCROLL_NEVER.
        dWebView.setOverScrollMode(2);
        if (Build.VERSION.SDK_INT >= 19) {
            // This setting is static, so it applies to every WebView in the process, not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(enableDebug);
        }
        dWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = dWebView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Unlike initWebView, this method turns off file access, the database and geolocation.
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        // -1 is WebSettings.LOAD_DEFAULT.
        settings.setCacheMode(-1);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeJavascriptInterfaces(dWebView);
        DeviceInfo2.setCustomChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A null pageCallback leaves both overrides acting like the default client.
        dWebView.setWebViewClient(new WebViewClient() {

            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView webView, String str) {
                PageCallback callback = pageCallback;
                if (callback != null) {
                    callback.onPageFinished2(webView, str);
                }
                super.onPageFinished(webView, str);
            }

            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                PageCallback callback = pageCallback;
                // When the callback returns true, super is never consulted. Otherwise the default
                // client's answer is returned.
                return (callback != null && callback.shouldOverrideUrl(webView, str)) || super.shouldOverrideUrlLoading(webView, str);
            }
        });
    }

    /**
     * Returns true when the URL counts as handled, so the WebView should not load it. url must not
     * be null, because startsWith runs before isSpecialUrl's null check.
     */
    public static boolean openExternalUrl(Context context, String url) {
        // A URL with either of these two prefixes is launched only when it also ends with the
        // decoded suffix. If it doesn't, or if the launch throws, the result is false and the
        // WebView may load it itself.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                    return true;
                } catch (Exception unused) {
                }
            }
            return false;
        } else if (isSpecialUrl(url)) {
            return true;
        } else {
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
            } catch (Exception unused2) {
            }
            // Reports the URL as handled even when startActivity threw and nothing was opened.
            return true;
        }
    }

    /**
     * Does nothing for a null view, a null script or a whitespace-only script. Exceptions are
     * printed, not rethrown.
     */
    public static void runJavascript(BaseWebView baseWebView, String runJS) {
        try {
            if (baseWebView != null && runJS != null) {
                if (!TextUtils.isEmpty(runJS.trim())) {
                    baseWebView.evaluateJavascript(runJS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        // Below API 17 it removes three named interfaces. On 17 and above the method does nothing.
        if (webView != null && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void injectInitScript(DWebView dWebView) {
        evaluateJs(dWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * On API 19 and above, the script gets a decoded prefix and is evaluated with no result
     * callback. Below 19, a different decoded prefix turns it into a URL that is loaded and also
     * passed to the tracking helper. dWebView must not be null.
     */
    private static void evaluateJs(DWebView dWebView, String js) {
        if (Build.VERSION.SDK_INT >= 19) {
            dWebView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
            return;
        }
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
        dWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(dWebView, url);
    }

    public static boolean containsMarker(String str) {
        // True only for a non-null string that contains at least one of the two decoded
        // substrings.
        return (str == null || (!str.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !str.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))) ? false : true;
    }

    public static void injectModeScript(DWebView dWebView, boolean z) {
        // z picks which of the two decoded scripts is run.
        evaluateJs(dWebView, z ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesUrlPattern(String str) {
        // The decoded pattern is trimmed and compiled on every call and must match the whole
        // trimmed input. str must not be null.
        boolean matches = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim()).matcher(str.trim()).matches();
        return matches ? true : matches;
    }

    public static boolean goBackIfPossible(WebView webView) {
        // Returns false and leaves the page unchanged when there is no history to go back to.
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    public static void triggerJsBack(DWebView dWebView) {
        evaluateJs(dWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void triggerJsReload(DWebView dWebView) {
        evaluateJs(dWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // The view is removed from its parent before destroy, so the parent never holds a
            // destroyed child. The cast assumes that any parent is a ViewGroup.
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static String buildEncodedUrl(@NonNull String str) {
        try {
            // Puts a decoded prefix before the input, encoded with URLEncoder under a decoded
            // charset name. If that charset is rejected, defaultValue is returned.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void registerWebView(DWebView dWebView) {
        if (dWebView == null) {
            return;
        }
        // Holds the same lock as setBlockNetworkImages, so registration and the image toggle never
        // walk the list at the same time.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Cleared entries are gathered here and removed after the loop. Removing them inside
            // the for-each iterator's loop would throw ConcurrentModificationException.
            ArrayList arrayList = new ArrayList();
            Iterator<WeakReference<DWebView>> it = webViews.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WeakReference<DWebView> next = it.next();
                if (next == null) {
                    arrayList.add(next);
                } else if (next.get() == null) {
                    arrayList.add(next);
                } else if (next.get() == dWebView) {
                    // A view that is already registered is not added twice. Returning here also
                    // skips removing the cleared entries gathered so far.
                    return;
                }
            }
            webViews.removeAll(arrayList);
            // For example, with [A, cleared], registering B yields [A, B], and registering A again
            // leaves the list unchanged.
            webViews.add(new WeakReference<>(dWebView));
        }
    }

    @TargetApi(19)
    public static void initWebView(Context context, DWebView dWebView, boolean enableDebug) {
        if (dWebView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(enableDebug);
        }
        dWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = dWebView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(-1);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE. getDir creates the directory if it is missing and
        // returns its path as the database location.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        settings.setGeolocationEnabled(true);
        // Registering here is what lets setBlockNetworkImages reach this view later.
        registerWebView(dWebView);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeJavascriptInterfaces(dWebView);
        SensorsTracker.enableWebViewTracking(dWebView);
        DeviceInfo2.setCustomChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static String normalizeUrl(@NonNull String str) {
        // Input starting with one decoded prefix gets another decoded string put in front. The
        // result is then checked against the URL pattern.
        if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
        }
        if (matchesUrlPattern(str)) {
            return str;
        }
        // Input that still doesn't match the pattern is encoded as a whole by buildEncodedUrl.
        return buildEncodedUrl(str);
    }

    /**
     * Applies the flag to every live registered view and prunes cleared references along the way.
     * It does nothing if no view was ever registered.
     */
    public static void setBlockNetworkImages(boolean blockNetworkImages) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }
            ArrayList arrayList = new ArrayList();
            Iterator<WeakReference<DWebView>> it = webViews.iterator();
            while (it.hasNext()) {
                WeakReference<DWebView> next = it.next();
                if (next == null) {
                    arrayList.add(next);
                } else {
                    DWebView dWebView = next.get();
                    if (dWebView == null) {
                        arrayList.add(next);
                    } else {
                        WebSettings settings = dWebView.getSettings();
                        if (settings != null) {
                            settings.setBlockNetworkImage(blockNetworkImages);
                        }
                    }
                }
            }
            webViews.removeAll(arrayList);
        }
    }

    /**
     * Implemented by callers of configureWebView to see finished page loads and to claim URL
     * loads. Returning true from shouldOverrideUrl stops the WebView from loading that URL.
     */
    public interface PageCallback {
        void onPageFinished2(WebView webView, String str);

        boolean shouldOverrideUrl(WebView webView, String str);
    }
}
