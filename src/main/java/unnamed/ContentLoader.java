/*
 * Supplies Baidu info-feed content through ContentFragmentProvider, using the Context, TextInfo
 * settings and ContentConfig given at construction. loadContent starts a fresh CpuAdLoader for a
 * non-empty mode and reports an event. createFragment builds a BaiduInfoFragment whose argument
 * bundle carries the config and mode, and also reports an event. onDestroy drops the Context, so
 * it should be the last call on an instance.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.Map;

public final class ContentLoader implements ContentFragmentProvider {
    /**
     * Not final because onDestroy sets it to null.
     */
    private Context context;
    private final ContentConfig contentConfig;
    private final TextInfo settings;
    private Map<String, CpuAdLoader> loaderCache;

    public ContentLoader(Context context, TextInfo settings, ContentConfig contentConfig) {
        this.context = context;
        this.contentConfig = contentConfig;
        this.settings = settings;
    }

    @Override
    public ContentType getType() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015346L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadContent(String mode, ContentLoadListener callbacks) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.logDebug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + mode);
        // TextUtils.isEmpty is true for both null and "". In that case only an error is logged:
        // callbacks is never invoked and no event is sent.
        if (TextUtils.isEmpty(mode)) {
            LogUtil.logErrorWithTag(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204015346L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A new loader is made on every call and is not kept, so two calls with the same mode
        // start two separate loads.
        CpuAdLoader loader = new CpuAdLoader(context, new CpuAdRequestProvider(settings, contentConfig, mode), callbacks);
        loader.loadAd();

        // Reached only after loadAd has been started, so the event counts load attempts with a
        // non-empty mode.
        EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContentConfig(contentConfig)
                .send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015346L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment createFragment(String mode) {
        long currentTimeMillis = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle args = new Bundle();
        // The config is stored as a Serializable, so the fragment receives it through its argument
        // Bundle.
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
        fragment.setArguments(args);
        // Called after setArguments, so the fragment already holds its arguments when it receives
        // the settings.
        fragment.loadInfo(settings);

        EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContentConfig(contentConfig)
                .send();
        // Lock-screen display is only ever switched on here; when isBold() is false the existing
        // setting is left unchanged.
        if (settings.isBold()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015346L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.loaderCache != null) {
            loaderCache.clear();
            loaderCache = null;
        }
        // A loadContent call after this would hand a null Context to CpuAdLoader.
        this.context = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015346L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
