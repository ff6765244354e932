/*
 * Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.Main), which can't be had here.
 * Only the members the app calls. Ids are made locally (a random id per process), handed back at once;
 * the HMS variant answers empty (no Huawei services on this host).
 */
package cn.shuzilm.core;

import android.content.Context;
import java.util.UUID;

public class Main {
    private static String key;
    private static final String ID = UUID.randomUUID().toString();

    public static void init(Context context, String appKey) {
        key = appKey;
    }

    public static void setConfig(String name, String value) {
    }

    public static void getQueryID(Context context, String secret, String extra, int type, Listener listener) {
        if (listener != null) {
            listener.handler(key == null ? "" : ID);
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler(key == null ? "" : ID);
        }
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
