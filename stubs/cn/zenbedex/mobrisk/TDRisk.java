/*
 * Stand-in for the device-risk SDK (cn.zenbedex.mobrisk.TDRisk), which can't be had here.
 * Only the members the app calls. The "black box" token is made locally from a random id once the SDK
 * is initialised; before that it is empty. No device data is collected or sent.
 */
package cn.zenbedex.mobrisk;

import android.content.Context;
import java.util.UUID;

public class TDRisk {
    public static final String COUNTRY_CN = "cn";

    private static volatile String blackBox = "";

    public static class Builder {

        public Builder partnerCode(String code) {
            return this;
        }

        public Builder appKey(String key) {
            return this;
        }

        public Builder country(String c) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }
    }

    public static synchronized void initWithOptions(Context context, Builder builder) {
        if (blackBox.isEmpty()) {
            blackBox = "td-" + UUID.randomUUID();
        }
    }

    public static void getBlackBox(TDRiskCallback callback) {
        callback.onEvent(blackBox);
    }

    public static String getBlackBox() {
        return blackBox;
    }
}
