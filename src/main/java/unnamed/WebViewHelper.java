/*
 * Static helpers that set up Android WebViews, keep track of them, build and run JavaScript call
 * strings, post JSON bodies and decide whether a URL stays in the WebView or goes to another app.
 * setupWebView applies a fixed set of settings and then calls registerWebView, so a later
 * setImageBlocking call reaches every registered view that is still alive. Both methods that touch
 * the shared list lock on the class. fillPlaceholder and fillPlaceholders splice values into a
 * script just after the first match of a decoded marker, and evaluateScript can then run the
 * result on a DWebView. Every method wraps its body in try/finally, which measures elapsed wall
 * time and prints it when it exceeds a fixed limit.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView工具类
 */
public class WebViewHelper {
    /**
     * Shared registry of weak references, so tracking a WebView never keeps it alive.
     * registerWebView creates it on first use, it is guarded by the WebViewHelper class monitor,
     * and both methods that walk it prune cleared or null entries.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * 启用或禁用浏览器加载网络图片
     * @param block
     */
    public static void setImageBlocking(boolean block){long startTime=System.currentTimeMillis();try {
        // Same monitor as registerWebView, so the list is never iterated while another thread adds
        // or removes entries.
        synchronized (WebViewHelper.class) {
            if (webViews != null && !webViews.isEmpty()) {
                // Stale entries are gathered and removed after the loop, because removing from an
                // ArrayList inside a for-each throws ConcurrentModificationException.
                ArrayList<WeakReference<WebView>> invalidWebViews = new ArrayList<>();
                for (WeakReference<WebView> weak : webViews) {
                    if (weak == null) {
                        invalidWebViews.add(weak);
                        continue;
                    }
                    WebView webView = weak.get();
                    if (webView == null) {
                        invalidWebViews.add(weak);
                        continue;
                    }
                    WebSettings ws = webView.getSettings();
                    if (ws == null) {
                        // The view is still alive, so it stays registered even though its settings
                        // cannot be changed this time.
                        continue;
                    }
                    // true stops network images from loading and false allows them again, for each
                    // live registered view.
                    ws.setBlockNetworkImage(block);
                }
                if (!invalidWebViews.isEmpty()) {
                    webViews.removeAll(invalidWebViews);
                }
            }
        }
    } finally {
        // Runs on every exit, including early returns and thrown exceptions. It prints the elapsed
        // milliseconds only when they exceed the fixed limit.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * 向WebView发送json
     * @param webview
     * @param url
     * @param extra
     */
    public static void postJson(WebView webview, String url, JSONObject extra){long startTime=System.currentTimeMillis();try {
        // The body has three keys: two of them hold 0 and the third holds extra. With org.json,
        // putting a null extra removes that key instead of storing null.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] postData = json.toString().getBytes();
        webview.postUrl(url, postData);
        // The analytics helper receives the same URL and byte array that were just posted.
        SensorsDataAutoTrackHelper.postUrl2(webview, url, postData);
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * 移除js注入的interface
     * @param webView
     */
    public static void removeJavascriptInterfaces(WebView webView) {long startTime=System.currentTimeMillis();try {
        // Removal happens only below API 17 (JELLY_BEAN_MR1). On newer devices this method does
        // nothing. setupWebView calls it as its last step.
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * 销毁WebView
     * @param webView
     */
    public static void destroyWebView(WebView webView) {long startTime=System.currentTimeMillis();try {
        if (webView != null) {
            // The view is detached from its parent before destroy() is called. Below API 15 it
            // stays attached. It is not removed from the registry here; its weak reference clears
            // after garbage collection and is pruned on a later walk.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) viewGroup.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * 填充js调用方法中的参数
     * @param script
     * @return
     */
    public static String fillPlaceholders(String script, Object... values) {long startTime=System.currentTimeMillis();try {
        // A null, empty or whitespace-only script, or a null values array, is returned unchanged.
        if(script == null || TextUtils.isEmpty(script.trim()) || values == null){
            return script;
        }

        // Only the first match is used. With no match the script is returned as is, with no values
        // inserted.
        int indexParamsStart = script.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (indexParamsStart == -1) {
            return script;
        }
        StringBuffer sb = new StringBuffer();
        // The prefix keeps the script up to and including the first character of the match. For a
        // match starting at index 2 of a four-character script, indices 0 to 2 go before the
        // values and index 3 goes after them.
        sb.append(script.substring(0, indexParamsStart + 1));
        int i = 0;
        // Null values are skipped entirely. Because i counts only appended values, the separator
        // goes only between values that were actually added: (1, null, 2) yields "1", then the
        // separator, then "2".
        for(Object value : values){
            if(value == null){
                continue;
            }
            // String values are wrapped in decoded delimiters. Other objects are appended through
            // String.valueOf, so numbers and booleans appear bare.
            if(value instanceof String){
                value = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + value + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if(i == 0){
                sb.append(value);
            }else{
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(value);
            }
            i++;
        }
        sb.append(script.substring(indexParamsStart + 1, script.length()));
        return sb.toString();
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * 填充js调用方法中的参数
     * @param script
     * @param value
     * @return
     */
    public static String fillPlaceholder(String script, Object value) {long startTime=System.currentTimeMillis();try {
        // A null value returns the script unchanged, unlike fillPlaceholders, which only skips
        // null array elements.
        if(script == null || TextUtils.isEmpty(script.trim()) || value == null){
            return script;
        }

        int indexParamsStart = script.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (indexParamsStart == -1) {
            return script;
        }

        if(value instanceof String){
            value = StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Inserts the single value right after the first character of the match, with no
        // separator.
        script = script.substring(0, indexParamsStart + 1) + value + script.substring(indexParamsStart + 1, script.length());
        return script;
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * 执行js脚本
     * @param webView
     * @param script
     */
    public static void evaluateScript(DWebView webView, String script) {long startTime=System.currentTimeMillis();try {
        // A null view or script is ignored. Blank scripts are not sent. Any exception from the
        // call is printed and not rethrown.
        if(webView == null || script == null){
            return;
        }
        try{
            if(!TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * setup WebView
     * @param context
     * @param webView
     * @param webContentsDebuggingEnabled 调试开关建议项目自行控制
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean webContentsDebuggingEnabled) {long startTime=System.currentTimeMillis();try {
        // Returns before changing anything when either argument is null.
        if(webView == null || context == null){
            return;
        }
        Context appContext = context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static switch, so it applies to every WebView in the process, not just
            // this one.
            WebView.setWebContentsDebuggingEnabled(webContentsDebuggingEnabled);
        }

        // The chrome client is installed before the settings check, so it is set even when the
        // method returns early below.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings ws = webView.getSettings();

        // Returning here also skips registration, so such a view is never reached by
        // setImageBlocking.
        if (ws == null) {
            return;
        }

        //如果访问的页面中有Javascript，则webview必须设置支持Javascript。
        ws.setJavaScriptEnabled(true);

        //允许js自动调用window.open方法
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        //开启缓存
        ws.setAppCacheEnabled(true);

        //开启 DOM storage API 功能
        ws.setDomStorageEnabled(true);

        //支持viewport
        ws.setUseWideViewPort(true);

        //缩放至屏幕的大小
        ws.setLoadWithOverviewMode(true);

        //设置可以支持缩放
        ws.setSupportZoom(true);

        //是否使用内置的缩放机制
        ws.setBuiltInZoomControls(true);

        //隐藏原生的缩放控件
        ws.setDisplayZoomControls(false);

        //设置WebView是否允许访问文件数据 (file协议)
        ws.setAllowFileAccess(true);

        //是否自动加载图片
        ws.setLoadsImagesAutomatically(true);

        //默认缓存策略
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        //是否支持多窗口
        ws.setSupportMultipleWindows(false);

        //开启 database storage API 功能
        ws.setDatabaseEnabled(true);

        // getDir resolves, creating it if needed, a private directory under the application's
        // data, and that path is used for the database.
        String cacheDir = appContext.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        ws.setDatabasePath(cacheDir);

        //开启Geolocation定位权限
        ws.setGeolocationEnabled(true);

        // A fixed 100 percent text zoom, so page text does not follow the system font-size
        // setting.
        ws.setTextZoom(100);

        ws.setAllowUniversalAccessFromFileURLs(false);

        // Registration happens only after the settings above are in place.
        registerWebView(webView);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From API 21 (LOLLIPOP), HTTPS pages will not load HTTP subresources.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}



    /**
     * 检测javascript function是否可用
     * @param webView
     * @param functionName
     * @param callback 可空
     */
    public static void checkJavascriptFunction(WebView webView, String functionName, final ValueCallback<Boolean> callback) {long startTime=System.currentTimeMillis();try {
        // False is reported only when a callback exists. With a null callback an empty name is not
        // caught here and continues below.
        if (TextUtils.isEmpty(functionName) && callback != null) {
            callback.onReceiveValue(false);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // evaluateJavascript returns the script result as a JSON-encoded string. The callback
            // gets true only when that string equals the decoded expected value.
            ValueCallback<String> internalCallBcak = new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {long callbackStartTime=System.currentTimeMillis();try {
                    if (callback != null) {
                        callback.onReceiveValue(TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), result));
                    }
                } finally {
                    long elapsed = System.currentTimeMillis() - callbackStartTime;
                    if (elapsed > 1716204009424L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }}
            };
            try {
                // replaceAll treats each decoded pattern as a regular expression. The cleaned name
                // is inserted twice into the decoded format template.
                functionName = functionName.replaceAll(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "").replaceAll(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                webView.evaluateJavascript(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    functionName, functionName), internalCallBcak);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onReceiveValue(true);
                }
            }
        } else {
            // evaluateJavascript with a result callback needs API 19 (KITKAT), so older devices
            // always get true.
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     *  向webView注册
     * @param webView
     */
    public static void registerWebView(WebView webView){long startTime=System.currentTimeMillis();try {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            ArrayList<WeakReference<WebView>> invalidWebViews = new ArrayList<>();
            boolean exist = false;
            // Compares by identity and stops at the first match. Stale entries are removed only
            // when the view is new, and an existing view is never added twice.
            for (WeakReference<WebView> weak : webViews) {
                if (weak == null) {
                    invalidWebViews.add(weak);
                    continue;
                }
                if (weak.get() == null) {
                    invalidWebViews.add(weak);
                    continue;
                }
                if (weak.get() == webView) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                webViews.removeAll(invalidWebViews);
                webViews.add(new WeakReference<>(webView));
            }
        }
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * 打开网页：
     * @param context
     * @param url
     * @return 是否消耗了该事件。
     */
    public static boolean openUrl(Context context, String url){long startTime=System.currentTimeMillis();try {
        // Returning false for these two decoded prefixes leaves the load to the WebView itself.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        // Special-protocol URLs are reported as consumed without starting anything.
        if (WebViewHelper.isSpecialUrl(url)) {
            return true;
        }

        try {
            // Starts an activity with the decoded action and the parsed URI. Any failure, such as
            // no app able to handle it, is swallowed and true is still returned.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
        } catch (Exception e) {
            // 没有可处理该url的应用时忽略
        }

        return true;
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}

    /**
     * 是否是特殊协议的url
     *
     * @param url
     *
     * @return
     */
    private static boolean isSpecialUrl(String url){long startTime=System.currentTimeMillis();try {
        // A null URL counts as special, which makes openUrl consume it.
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        // The four decoded prefixes are checked in order, and any match means special.
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}
    /**
     * A null message is dropped. Otherwise a MessageEvent carrying the type and message goes to
     * the default EventBus, and subscribers for that event type receive it according to their own
     * thread mode.
     */
    public static void postMessageEvent(int type,String msg){long startTime=System.currentTimeMillis();try {
        if (msg == null) {
            return;
        }
        MessageEvent msgEvent = new MessageEvent(type, msg);
        EventBus.getDefault().post(msgEvent);
    } finally {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }}
}
