package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * The host app's settings as the ad and tracking modules read them through {@link ModuleRegistry}: app and
 * product ids, channel, versions, the server environment, device-id rules and where module errors and events go.
 */
public interface AppConfig2 extends AdCallbackBase {
    String getAppId();

    String getProductId();

    /** Key that signs requests. */
    String getSecret();

    String getChannelId();

    String getSubChannel();

    String getSourceId();

    int getAppVersionCode();

    String getAppVersionName();

    int getSDKVersionCode();

    String getSDKVersionName();

    /** Server environment: 0 production, 2 and 3 test servers. */
    int getMode();

    boolean isDebug();

    /** Extra parameters sent with the device info. */
    JSONObject getExtraParams();

    /** A device id the host has already (empty: ask {@link DeviceInfo}). */
    String getDeviceId();

    String getOaid();

    /** The device id set for this install by the host (debug/test builds), else empty. */
    String getPresetDeviceId();

    /** Name under which a debug build keeps its stored device id. */
    String getDebugIdKey();

    /** Send a fixed device id instead of the device's. */
    boolean useFixedDeviceId();

    /** Device ids must not be read (privacy not agreed). */
    boolean isRestricted();

    boolean isImeiAllowed();

    /** Event ids the tracking sends (empty: all). */
    List<String> getWhitelist();

    /** Tracking is paused. */
    boolean isFrozen();

    /** Reports a module error. */
    void report(JSONObject error);

    /** Records a tracking event. */
    void recordEvent(String event, JSONObject properties);

    /** Whether the stats go to the built-in EventReporter8 instead of a provider class of the app. */
    boolean isCustomProviderDisabled();

    /** The app's own stats provider class, or null for the built-in one. */
    Class<? extends AdProvider2> getAdProviderClass();
}
