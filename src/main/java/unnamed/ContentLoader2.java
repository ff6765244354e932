/*
 * Fetches a content configuration by key and hands it to whichever provider module fits both the
 * configured platform and the kind of request set on this loader. Callers chain the setters, then
 * call loadContent. ContentNetworkController reports back through onSuccess or onError. onSuccess
 * passes the config to dispatchConfig, which picks a module from ProviderFactory or, for an
 * unknown platform, logs, reports and falls into onError. onError uses the stored request to find
 * the LoadListener that hears about a failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

public class ContentLoader2 implements Callbacks.SuccessCallback, Callbacks.ErrorListener {

    /**
     * Holds a RequestConfig, a RequestConfig2 or a TextInfo. Every setter overwrites it, so only
     * the last request kind set is served.
     */
    private Object request;
    private final ContentNetworkController networkController;
    /**
     * TextInfo loads receive this application context. Video and novel loads receive the activity
     * instead.
     */
    private final Context appContext;
    /**
     * Stays null unless setActivity is called, and it is passed on as is.
     */
    private Activity activity;
    private String contentKey;

    public ContentLoader2(Context context) {
        networkController = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    public ContentLoader2 setVideoRequest(RequestConfig host) {
        request = host;
        return this;
    }

    public ContentLoader2 setContentKey(String key) {
        this.contentKey = key;
        return this;
    }

    /**
     * Setters must run first: contentKey and request are read when the network answers, and a null
     * request makes both callbacks do nothing.
     */
    public void loadContent() {
        networkController.getContentConfig(contentKey).setSuccessListener(this).setErrorListener(this).checkLoginAndDispatch();
    }

    public ContentLoader2 setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ContentLoader2 setNovelRequest(RequestConfig2 callback) {
        request = callback;
        return this;
    }

    @Override
    public void onError(VolleyError e) {
        // A null error still yields a fixed message, so the listener always gets a string.
        String message = e == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : e.getMessage();
        LoadListener listener = null;
        // Each request kind exposes its listener through a different getter. With no request, or a
        // null listener, the error is dropped.
        if (request instanceof RequestConfig2) {
            listener = ((RequestConfig2) request).getListener();
        } else if (request instanceof RequestConfig) {
            listener = ((RequestConfig) request).getHandler();
        } else if (request instanceof TextInfo) {
            listener = ((TextInfo) request).getFont();
        }
        if (listener != null) {
            listener.onLoadedError(message);
        }
    }

    public ContentLoader2 setInfoRequest(TextInfo infoHolder) {
        request = infoHolder;
        return this;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the controller delivers a ContentConfig. Any other type throws
        // ClassCastException here.
        dispatchConfig((ContentConfig) data);
    }

    /**
     * Hands the config to the provider that matches its platform and the kind of request set.
     */
    public void dispatchConfig(ContentConfig config) {
        // config must be non-null. The platform string is compared against each
        // ContentConfigPlatform value in turn.
        String platform = config.platform;
        if (request instanceof RequestConfig2) {
            RequestConfig2 ycb = (RequestConfig2) request;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(ContentEntry.class).openContent(activity, ycb, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(ContentAd.class).openContent(activity, ycb, config);
            } else {
                // An unmatched platform is logged and reported with its name, then turned into a
                // VolleyError so the request's listener still hears of the failure.
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLauncher.logErrorAndReport(log);
                onError(new VolleyError(log));
            }
        } else if (request instanceof RequestConfig) {
            RequestConfig host = (RequestConfig) request;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform))  {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(ContentSource.class).loadContent(activity, host, config);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform))  {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(ContentListener.class).loadContent(activity, host, config);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform))  {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(ContentListener.class).loadContent(activity, host, config);
            } else {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLauncher.logErrorAndReport(log);
                onError(new VolleyError(log));
            }
        } else if (request instanceof TextInfo) {
            TextInfo infoHolder = (TextInfo) request;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(ContentLoaderFactory.class).loadInfo(appContext, infoHolder, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(ContentSource.class).loadInfo(appContext, infoHolder, config);
            } else {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLauncher.logErrorAndReport(log);
                onError(new VolleyError(log));
            }
        }
    }
}
