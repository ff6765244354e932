/*
 * Stand-in for the news / draw-video content SDK (com.bytedance.sdk.dp), which can't be had here:
 * a plain replacement with only the members the app calls. Init/start remember the config and start at once;
 * factory() builds plain fragments (DPNewsFragment, DPDrawFragment) that fire the listeners' refresh and
 * page callbacks.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public interface IDPWidgetFactory {
        IDPWidget createNewsTabs(DPWidgetNewsParams params);

        IDPWidget createNewsOneTab(DPWidgetNewsParams params);

        IDPWidget createDraw(DPWidgetDrawParams params);
    }

    private static Context appContext;
    private static boolean started;

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return new DPNewsFragment.Widget(params, null);
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return new DPNewsFragment.Widget(params, params.channelCategory);
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DPDrawFragment.Widget(params);
        }
    };

    private DPSdk() {
    }

    public static void init(Context context, String appId, DPSdkConfig config) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void start(StartListener listener) {
        started = appContext != null;
        if (listener != null) {
            listener.onStartComplete(started, started ? "started" : "init() was not called");
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
