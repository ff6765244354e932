package com.talratra.guang.adsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdLoaderCreator;
import unnamed.AdProvider;
import unnamed.AdSourceInfo;
import unnamed.AdSourceManager;

/**
 * Registers one network's ad source with the ad framework at start (a manifest androidx.startup entry, as
 * KuaishouSourceInitializer for Kuaishou): its adapter and its loader factory. The source is keyed by its adapter's
 * own key, the key AdLoaderFactory looks it up by.
 */
public abstract class AdSourceInitializer implements Initializer<Boolean> {
    private final AdProvider provider;
    private final Class<? extends AdLoaderCreator> loaderCreatorClass;

    protected AdSourceInitializer(AdProvider provider, Class<? extends AdLoaderCreator> loaderCreatorClass) {
        this.provider = provider;
        this.loaderCreatorClass = loaderCreatorClass;
    }

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        AdSourceInfo sourceInfo = new AdSourceInfo();
        sourceInfo.sourceKey = provider.getAdKey();
        sourceInfo.providerClass = provider.getClass();
        sourceInfo.loaderCreatorClass = loaderCreatorClass;
        AdSourceManager.registerSourceInfo(sourceInfo);
        return Boolean.TRUE;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
