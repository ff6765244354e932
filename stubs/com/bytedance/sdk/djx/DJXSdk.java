/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx), which can't be had here. A small working
 * replacement: start() loads the catalogue that stubs/ ships (com/bytedance/sdk/djx/catalogue.json on the
 * class path); service() answers paging, recommend, by-id and keyword queries and login over it;
 * factory() builds the drama player widget (a plain fragment that plays the episodes in order).
 */
package com.bytedance.sdk.djx;

import android.content.Context;

public final class DJXSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static Context appContext;
    private static volatile boolean startSuccess;
    private static final DJXContentService SERVICE = new DJXContentService();
    private static final IDJXWidgetFactory FACTORY = DJXDramaDetailWidget::new;

    private DJXSdk() {
    }

    public static void init(Context context, String id, DJXSdkConfig sdkConfig) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void start(StartListener listener) {
        String message;
        if (appContext == null) {
            startSuccess = false;
            message = "init() was not called";
        } else {
            try {
                DJXCatalogue.get();
                startSuccess = true;
                message = "started";
            } catch (RuntimeException e) {
                startSuccess = false;
                message = e.getMessage();
            }
        }
        if (listener != null) {
            listener.onStartComplete(startSuccess, message);
        }
    }

    public static boolean isStartSuccess() {
        return startSuccess;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }
}
