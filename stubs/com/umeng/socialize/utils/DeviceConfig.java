/*
 * Stand-in for the Umeng social SDK's device helper (com.umeng.socialize.utils.DeviceConfig), which can't be had here.
 * Device id: the Android id; MAC: not readable, as on recent Android.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
