/*
 * Adapts the Kuaishou ad SDK (KsAdSDK) to AdProvider. startLoad reads the app id, app key and web
 * key from AdConfig2. If the id is empty it falls back to the first label under a decoded key, and
 * it stops with an error log if the id is still empty; otherwise it builds an SdkConfig,
 * initialises the SDK and calls pause(). The config carries an anonymous KsCustomController that
 * supplies device identifiers from DeviceInfo and the key-value store and answers false to package
 * listing, OAID use and phone-state access. reportStatus runs the base behaviour first, then
 * forwards the flag as the personal-recommendation setting.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsAdapter extends AdProvider {
    @Override // unnamed.AdProvider
    public void reportStatus(boolean z) {
        long startTime = System.currentTimeMillis();
        try {
            // super runs first, so the base class handles the status before the SDK receives it.
            super.reportStatus(z);
            KsAdSDK.setPersonalRecommend(z);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009951L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public void startLoad(final Context context, AdConfig2 adConfig2) {
        long startTime = System.currentTimeMillis();
        try {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The key and web key have no fallback; only the app id does.
            String ksAppId = adConfig2.getKsAppId();
            String appKey = adConfig2.getAppKey();
            String appWebKey = adConfig2.getAppWebKey();
            if (TextUtils.isEmpty(ksAppId)) {
                List<String> labelsFor = adConfig2.getLabelsFor(str);
                if (labelsFor != null && labelsFor.size() > 0) {
                    // Only the first label is taken; a null or empty list leaves the id empty.
                    ksAppId = labelsFor.get(0);
                }
            }
            if (TextUtils.isEmpty(ksAppId)) {
                LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This return inside try still runs the finally timing block; the SDK is not
                // initialised and pause() is not called.
                return;
            }
            // A null key or web key is replaced by an empty string before reaching the builder.
            // showNotification is always on, and debug follows the config.
            KsAdSDK.init(context, new SdkConfig.Builder().appId(ksAppId).appName(adConfig2.getAppName()).showNotification(true).debug(adConfig2.isDebug()).appKey(appKey == null ? "" : appKey).appWebKey(appWebKey == null ? "" : appWebKey).customController(new KsCustomController() {
                @Override // com.kwad.sdk.api.KsCustomController
                public String getAndroidId() {
                    long startTime = System.currentTimeMillis();
                    try {
                        return DeviceInfo.getDeviceId(context);
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009950L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override // com.kwad.sdk.api.KsCustomController
                public String getImei() {
                    long startTime = System.currentTimeMillis();
                    try {
                        return DeviceInfo.getImei(context);
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009950L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override // com.kwad.sdk.api.KsCustomController
                public String getOaid() {
                    long startTime = System.currentTimeMillis();
                    try {
                        // Reads the OAID from the shared store on each call rather than caching
                        // it.
                        return SdkCore.getKeyValueStore().getOaid();
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009950L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override // com.kwad.sdk.api.KsCustomController
                public boolean canReadInstalledPackages() {
                    long startTime = System.currentTimeMillis();
                    try {
                        // Answers false regardless of which permissions the app holds.
                        return false;
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009950L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override // com.kwad.sdk.api.KsCustomController
                public boolean canUseOaid() {
                    long startTime = System.currentTimeMillis();
                    try {
                        // Answers false even though getOaid above still supplies a value from the
                        // store.
                        return false;
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009950L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override // com.kwad.sdk.api.KsCustomController
                public boolean canUsePhoneState() {
                    long startTime = System.currentTimeMillis();
                    try {
                        return false;
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716204009950L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }).build());
            // Reached only if KsAdSDK.init returns without throwing.
            pause();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009951L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public boolean isFeatureEnabled(int i) {
        long startTime = System.currentTimeMillis();
        try {
            // Only types 1 and 2 are supported.
            return i == 1 || i == 2;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009951L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public String getAdKey() {
        long startTime = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009951L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public boolean isReady(int i) {
        long startTime = System.currentTimeMillis();
        try {
            // Always false for every type, unlike GdtAdapter, which reports type 6 as ready.
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009951L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
