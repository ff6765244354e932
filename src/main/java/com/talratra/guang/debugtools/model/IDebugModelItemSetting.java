package com.talratra.guang.debugtools.model;

/** What a debug menu item shows and does; each item kind extends it with its own callbacks. */
public interface IDebugModelItemSetting {
    String showTitle();
}
