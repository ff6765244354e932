package com.talratra.guang.adsource.baidusource;

import com.talratra.guang.adsource.AdSourceInitializer;

import unnamed.AdLoaderFactory6;
import unnamed.AdSdkInitializer;

/** Registers the Baidu ad source at start: adapter AdSdkInitializer, loader factory AdLoaderFactory6 (AdLoaderFactory5's loaders). */
public class BaiduSourceInitializer extends AdSourceInitializer {
    public BaiduSourceInitializer() {
        super(new AdSdkInitializer(), AdLoaderFactory6.class);
    }
}
