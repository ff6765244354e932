package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

public class ContentLoader2 implements Callbacks.SuccessCallback, Callbacks.ErrorListener {

    private Object request;
    private final ContentNetworkController networkController;
    private final Context appContext;
    private Activity activity;
    private String contentKey;

    public ContentLoader2(Context context) {
        networkController = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    public ContentLoader2 setVideoRequest(ContentHost host) {
        request = host;
        return this;
    }

    public ContentLoader2 setContentKey(String key) {
        this.contentKey = key;
        return this;
    }

    public void loadContent() {
        networkController.getContentConfig(contentKey).setSuccessCallback(this).setErrorListener(this).load();
    }

    public ContentLoader2 setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ContentLoader2 setNovelRequest(ContentCallback2 callback) {
        request = callback;
        return this;
    }

    @Override
    public void onError(VolleyError e) {
        String message = e == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : e.getMessage();
        LoadListener listener = null;
        if (request instanceof ContentCallback2) {
            listener = ((ContentCallback2) request).getListener();
        } else if (request instanceof ContentHost) {
            listener = ((ContentHost) request).getHandler();
        } else if (request instanceof ContentInfoHolder) {
            listener = ((ContentInfoHolder) request).getListener();
        }
        if (listener != null) {
            listener.onLoadedError(message);
        }
    }

    public ContentLoader2 setInfoRequest(ContentInfoHolder infoHolder) {
        request = infoHolder;
        return this;
    }

    @Override
    public void onSuccess(Object data) {
        dispatchConfig((ContentConfig) data);
    }

    /**
     * Hands the config to the provider that matches its platform and the kind of request set.
     */
    public void dispatchConfig(ContentConfig config) {
        String platform = config.platform;
        if (request instanceof ContentCallback2) {
            ContentCallback2 ycb = (ContentCallback2) request;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(NovelProvider.class).loadNovel(activity, ycb, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(CsjNovelProvider.class).loadNovel(activity, ycb, config);
            } else {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLauncher.logErrorAndReport(log);
                onError(new VolleyError(log));
            }
        } else if (request instanceof ContentHost) {
            ContentHost host = (ContentHost) request;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform))  {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(CsjProvider.class).loadVideo(activity, host, config);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform))  {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(KsProvider.class).loadVideo(activity, host, config);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform))  {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(KsProvider.class).loadVideo(activity, host, config);
            } else {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLauncher.logErrorAndReport(log);
                onError(new VolleyError(log));
            }
        } else if (request instanceof ContentInfoHolder) {
            ContentInfoHolder infoHolder = (ContentInfoHolder) request;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(BaiduProvider.class).loadInfo(appContext, infoHolder, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                ContentLauncher.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ProviderFactory.getModule(CsjProvider.class).loadInfo(appContext, infoHolder, config);
            } else {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLauncher.logErrorAndReport(log);
                onError(new VolleyError(log));
            }
        }
    }
}
