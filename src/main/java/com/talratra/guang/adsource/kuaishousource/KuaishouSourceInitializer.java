/*
 * Registers an ad source with AdSourceManager when App Startup runs this initializer. create
 * delegates to initialize, which passes the AdSourceInfo built by newAdSourceInfo to
 * registerSourceInfo and then returns TRUE. That info carries a key and target name from
 * StringDecoder, KsAdapter as the provider class, AdLoaderProvider as the loader creator and
 * target code 30002. dependencies returns an empty list, so this initializer does not wait for any
 * other initializer.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceManager;
import unnamed.AdLoaderProvider;
import unnamed.AdSourceInfo;
import unnamed.KsAdapter;
import unnamed.StringDecoder;

public class KuaishouSourceInitializer implements Initializer<Boolean> {
    /**
     * Builds a new AdSourceInfo on every call. The provider and loader creator are stored as Class
     * objects, not instances.
     */
    private AdSourceInfo newAdSourceInfo() {
        long startTime = System.currentTimeMillis();

        AdSourceInfo sourceInfo = new AdSourceInfo();
        sourceInfo.sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        sourceInfo.providerClass = KsAdapter.class;
        sourceInfo.loaderCreatorClass = AdLoaderProvider.class;
        sourceInfo.targetCode = 30002;
        sourceInfo.targetName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009974L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceInfo;
    }

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        Boolean result = initialize(context);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009974L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        List<Class<? extends Initializer<?>>> result = Collections.emptyList();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009974L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    public Boolean initialize(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        AdSourceManager.registerSourceInfo(newAdSourceInfo());
        Boolean result = Boolean.TRUE;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009974L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
