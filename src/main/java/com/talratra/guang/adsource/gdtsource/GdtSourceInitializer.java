package com.talratra.guang.adsource.gdtsource;

import com.talratra.guang.adsource.AdSourceInitializer;

import unnamed.DefaultLoaderFactory;
import unnamed.GdtAdapter;

/** Registers the GDT ad source at start: adapter GdtAdapter, loader factory DefaultLoaderFactory (AdLoaderFactory2's loaders). */
public class GdtSourceInitializer extends AdSourceInitializer {
    public GdtSourceInitializer() {
        super(new GdtAdapter(), DefaultLoaderFactory.class);
    }
}
