/*
 * Connects the Baidu content source to the shared content framework. nativeInit registers an
 * activity lifecycle timer once per instance, then loads a resource module through ModuleFactory
 * with a minimum version of 30000 and reports whether it loaded. When checkInit passes, loadInfo
 * gives the params' listener a new ContentLoader and a list of channel ids. createLoader builds a
 * ContentLoader whenever it is asked for one.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleTimer;
import unnamed.AdConfig4;
import unnamed.BaseContentInitializer;
import unnamed.ContentFragmentProvider;
import unnamed.ContentLoader;
import unnamed.ContentLoaderFactory;
import unnamed.ModuleFactory;
import unnamed.ResourceLoader;
import unnamed.StringDecoder;
import unnamed.TextFont;
import unnamed.TextInfo;

// 百度
public final class BaiduModule extends BaseContentInitializer implements ContentLoaderFactory {

    public static final String CODE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015348L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ContentFragmentProvider createLoader(Context context, TextInfo params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        // Each call returns a new ContentLoader; none is cached.
        ContentFragmentProvider result = new ContentLoader(context, params, config);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015348L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        // Fixed code for this module, the same for every instance and every call.
        int result = 3001;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015348L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadInfo(Context context, TextInfo params, ContentConfig contentConfig) {
        long startTime = System.currentTimeMillis();
        // Nothing happens when checkInit fails or the params carry no listener, so in those cases
        // the caller gets no callback at all.
        if (checkInit()) {
            final TextFont dataListener = params.getFont();
            if (dataListener != null) {
                // contentConfig must not be null here. When it has no channel list, a single
                // default channel is used and the list becomes ["1090"]. An empty but non-null
                // list is passed on unchanged.
                List<String> channelIds = contentConfig.channelIds;
                if (channelIds == null) {
                    channelIds = new ArrayList<>();
                    channelIds.add(String.valueOf(1090));
                }
                dataListener.onLoaded(new ContentLoader(context, params, contentConfig), channelIds);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015348L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets repeated nativeInit calls on this instance register only one ActivityLifecycleTimer.
     */
    private boolean lifecycleCallbacksPending = true;

    @Override
    public boolean nativeInit(Application app, AdConfig4 adConfig) {
        long startTime = System.currentTimeMillis();
        if (lifecycleCallbacksPending) {
            lifecycleCallbacksPending = false;
            app.registerActivityLifecycleCallbacks(new ActivityLifecycleTimer());
        }
        // Unlike the lifecycle registration, the loader is built and loaded on every nativeInit
        // call. The result is whatever isLoaded reports after that.
        ResourceLoader loader = ModuleFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMinVersion(30000)
                .setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader.load(app);
        boolean result = loader.isLoaded();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015348L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
