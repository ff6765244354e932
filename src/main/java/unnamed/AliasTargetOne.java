package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The app's {@link AppConfig2} (ClassRegistry2 registers it with {@link ModuleRegistry}): reads the ad SDK
 * config the app started {@link SdkCore} with, the APK channel, the app's version and the device ids the app
 * already keeps (OAID from the MSA SDK, the id service's device id). It is also the app's {@link AdPlugin}: the
 * content events report the ad SDK's version name.
 */
public class AliasTargetOne implements AppConfig2, AdPlugin {
    /** Name under which a debug build keeps its own device id. */
    private static final String DEBUG_ID_KEY = "debug_device_id";

    private Application application;

    @Override
    public Application getApplication() {
        return application != null ? application : SdkCore.getAppContext();
    }

    @Override
    public Context getApplicationContext() {
        Application app = getApplication();
        return app != null ? app.getApplicationContext() : null;
    }

    @Override
    public void setApplication(Application application) {
        this.application = application;
    }

    private static AdConfig2 config() {
        return SdkCore.getAppConfig();
    }

    @Override
    public String getAppId() {
        return config() != null ? config().getAppId() : "";
    }

    @Override
    public String getProductId() {
        return AppUtils.getAppPackageName();
    }

    @Override
    public String getSecret() {
        return config() != null ? config().getAppKey() : "";
    }

    @Override
    public String getChannelId() {
        return ChannelManager.getChannel(getApplication());
    }

    @Override
    public String getSubChannel() {
        return config() != null ? config().getChannelId() : "";
    }

    @Override
    public String getSourceId() {
        return config() != null ? config().getPlacementId() : "";
    }

    @Override
    public int getAppVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    @Override
    public String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }

    /** The ad SDK's build (its modules' build constants; the content SDK asks for 30001 or later), not the app's. */
    @Override
    public int getSDKVersionCode() {
        return Constants8.CODE_VERSION;
    }

    @Override
    public String getSDKVersionName() {
        return AppUtils.getAppVersionName();
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public boolean isDebug() {
        return SdkCore.isDebugMode();
    }

    @Override
    public JSONObject getExtraParams() {
        return new JSONObject();
    }

    @Override
    public String getDeviceId() {
        return SdkCore.getDeviceId();
    }

    @Override
    public String getOaid() {
        return ComponentManager.Companion.getInstance().getDeviceComponent().getInfoValue();
    }

    @Override
    public String getPresetDeviceId() {
        return "";
    }

    @Override
    public String getDebugIdKey() {
        return DEBUG_ID_KEY;
    }

    @Override
    public boolean useFixedDeviceId() {
        return false;
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public boolean isImeiAllowed() {
        return false;
    }

    @Override
    public List<String> getWhitelist() {
        return Collections.emptyList();
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

    @Override
    public void report(JSONObject error) {
        SdkCore.trackEvent(getClass().getSimpleName(), error);
    }

    @Override
    public void recordEvent(String event, JSONObject properties) {
        SdkCore.trackEvent(event, properties);
    }

    @Override
    public boolean isCustomProviderDisabled() {
        return getAdProviderClass() == null;
    }

    /** This app names no stats provider of its own: StatsSender uses EventReporter8. */
    @Override
    public Class<? extends AdProvider2> getAdProviderClass() {
        return null;
    }

    @Override
    public Object getReportValue() {
        return getSDKVersionName();
    }
}
