/*
 * Adapts the GDT ad SDK (GDTAdSdk, GlobalSetting) to the AdProvider contract. startLoad resolves
 * an app id from AdConfig2, taking the fallback value or else the first label under a decoded key,
 * and initialises the SDK only when an id is found; the id is kept in appId for getAppId. On API
 * 23 and later, onActivityAttached asks the activity for any of three runtime permissions not yet
 * granted. reportStatus forwards the consent flag to GlobalSetting, and the capability methods
 * answer fixed values.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtAdapter extends AdProvider {
    /**
     * Null until startLoad runs; if startLoad finds no usable id it stays null or empty.
     */
    private String appId;

    /**
     * checkSelfPermission and requestPermissions exist only from API 23, which is why
     * onActivityAttached gates this call on SDK_INT.
     */
    @TargetApi(23)
    private void requestPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            ArrayList arrayList = new ArrayList();
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held, so
            // any nonzero result marks it as missing.
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The request is skipped when nothing is missing. For example, with one permission
            // missing, a one-element array is requested.
            if (arrayList.size() > 0) {
                String[] strArr = new String[arrayList.size()];
                arrayList.toArray(strArr);
                // 1024 is the request code the activity receives back in
                // onRequestPermissionsResult.
                activity.requestPermissions(strArr, 1024);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public void reportStatus(boolean z) {
        long startTime = System.currentTimeMillis();
        try {
            // Unlike KsAdapter, this override does not call super.reportStatus first.
            GlobalSetting.setAgreePrivacyStrategy(z);
            LogHelper.warn(null, getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public void onActivityAttached(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // super runs first, so the base class handles the activity before any permission
            // request is made.
            super.onActivityAttached(activity);
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(activity);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppId() {
        long startTime = System.currentTimeMillis();
        try {
            // Logs the current id, which is still null if startLoad has not run.
            LogHelper.info(null, getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appId);
            return this.appId;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public String getSdkName() {
        long startTime = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public void startLoad(Context context, AdConfig2 adConfig2) {
        long startTime = System.currentTimeMillis();
        try {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            // getFallbackUrl is tried first; the labels are consulted only when it is null or
            // empty.
            this.appId = adConfig2.getFallbackUrl();
            if (TextUtils.isEmpty(this.appId)) {
                List<String> labelsFor = adConfig2.getLabelsFor(str);
                // Only the first label is used; a null or empty list leaves appId empty, which
                // leads to the error branch.
                if (labelsFor != null && labelsFor.size() > 0) {
                    this.appId = labelsFor.get(0);
                }
            }
            if (TextUtils.isEmpty(this.appId)) {
                LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Order on success: global settings, then GDTAdSdk.init, then the multi-process
                // flag, then pause(). Without an id, none of these run.
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                GDTAdSdk.init(context, this.appId);
                MultiProcessFlag.setMultiProcess(true);
                pause();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public boolean isFeatureEnabled(int i) {
        long startTime = System.currentTimeMillis();
        try {
            // True only for 6 and 12; every other value gives false.
            if (i != 6) {
                return i == 12;
            }
            return true;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        try {
            // Fixed priority value reported to the base class.
            return 30002;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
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
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdProvider
    public boolean isReady(int i) {
        long startTime = System.currentTimeMillis();
        try {
            // Ready only for type 6, which isFeatureEnabled also accepts; type 12 is enabled but
            // never reported ready here.
            return i == 6;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009701L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
