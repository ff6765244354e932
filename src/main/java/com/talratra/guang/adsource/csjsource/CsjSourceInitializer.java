package com.talratra.guang.adsource.csjsource;

import com.talratra.guang.adsource.AdSourceInitializer;

import unnamed.AdLoaderFactory7;
import unnamed.SdkInitializer;

/** Registers the CSJ (Pangle) ad source at start: adapter SdkInitializer, loader factory AdLoaderFactory7 (NativeLoaderRegistry's loaders). */
public class CsjSourceInitializer extends AdSourceInitializer {
    public CsjSourceInitializer() {
        super(new SdkInitializer(), AdLoaderFactory7.class);
    }
}
