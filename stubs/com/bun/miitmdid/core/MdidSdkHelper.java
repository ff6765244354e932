/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid.core.MdidSdkHelper), which can't be had here.
 * Only the members the app calls. This host has no OAID provider: the listener hears "not supported"
 * with no supplier, and InitSdk returns that result code.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
