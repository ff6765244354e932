/*
 * Builds the advertising SDK configuration once per process and hands it out through a
 * holder-based singleton. getSdk picks a source id from the device-info type and fills the builder
 * from constants, app resources, environment checks and the caller's request. It then caches the
 * result in cachedSdk. buildLogConfigs turns the request's flag set into the log categories passed
 * as extras. Only the first getSdk call's parameters take effect, because later calls return the
 * cached object unchanged.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class AdSdkManager {
    /**
     * Null until the first getSdk call, which sets it; every later call returns it as it is.
     */
    private AdConfig2 cachedSdk;
    /**
     * Resolved through InstanceHolder during class initialization, so the single instance exists
     * before getInstance can run.
     */
    private final static AdSdkManager instance = InstanceHolder.getInstance();

    public static AdSdkManager getInstance() {
        return instance;
    }

    /**
     * Later calls skip the builder, so the slotMode, providerClass, adCount and flags of any
     * request after the first are ignored.
     */
    public AdConfig2 getSdk(@NonNull AdRequestParams adRequestParams) {
        // The ad type is passed to the builder as a lambda, so the component provider is queried
        // only when the built config invokes it, not while building.
        if (cachedSdk == null) {
            int adSourceId;
            // Anonymous is tested first, so it wins over default; only a device that is neither
            // gets 1.
            if (DeviceInfoBuilder.isAnonymousType()) {
                adSourceId = 0;
            } else if (DeviceInfoBuilder.isDefaultType()) {
                adSourceId = 2;
            } else {
                adSourceId = 1;
            }

            // 构建配置
            AdConfig2.AdConfigBuilder builder = AdConfig2.builder()
                    .setSlotMode(adRequestParams.slotMode)
                    .setAdSourceId(adSourceId)
                    .setTitle(ProviderConstants.constantText21)
                    .setSlotTag(ProviderConstants.constantText26)
                    .setAdSlot(ProviderConstants.constantText27)
                    .setMetaId(ProviderConstants.constantText27)
                    .setFallbackUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setAppId(ProviderConstants.constantText42)
                    .setChannelName(ChannelManager.getChannel(AppHelper.getApplication()))
                    .setPlacementId(ProviderConstants.constantText65)
                    .setSourceType(ProviderConstants.constantInt03)
                    .setEnabled(ProviderConstants.constantInt01)
                    .setAdName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .setAdType(() -> ComponentManager
                            .Companion
                            .getInstance()
                            .getProvider()
                            .getValue()
                    )
                    .setDeepLink(ProviderConstants.constantText10)
                    .setAppVersion(ProviderConstants.constantText47)
                    .setLandingUrl(ProviderConstants.constantText48)
                    .setPrimarySource(ProviderConstants.constantText49)
                    .setIconUrl(ProviderConstants.constantText54)
                    .setKsAppId(ProviderConstants.constantText55)
                    .setDefaultSource(ProviderConstants.constantText60)
                    .setAppKey(ProviderConstants.constantText37)
                    .setMetaData(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setAdLabel(ProviderConstants.constantText61)
                    .setAdKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setProviderClass(adRequestParams.providerClass)
                    .setSourceEnabled(DebugConfig.isEnabled())
                    .setDebugEnabled(true)
                    .setActivityClass(SdkActivity.class)
                    .setAdTypeClass(EnvironmentChecker.isInstallerTrusted())
                    .setSubtitleIndex(EnvironmentChecker.isRiskyDevice() ? 1 : 0)
                    .setCategory(0)
                    .setMediaTitle(EnvironmentChecker.getSuspiciousPackages())
                    .setInterceptor(new NetworkInterceptor())
                    .setAdCount(adRequestParams.adCount)
                    .setAdUrl(EnvironmentDetector.resolveBrand(AppHelper.getApplication()))
                    .setCacheName(EnvironmentDetector.resolvePlatformName())
                    .setExtras(buildLogConfigs(adRequestParams.flags));

            // Any Throwable from reading the constant or setting the id is swallowed, and the
            // build still proceeds without a meteor app id.
            try {
                String meteorAppId = ProviderConstants.constantText67;
                // TextUtils.isEmpty treats null and zero length alike, and either one falls back
                // to constantText42, the same value given to setAppId.
                if (TextUtils.isEmpty(meteorAppId)) {
                    builder.meteorAppId(ProviderConstants.constantText42);
                } else {
                    builder.meteorAppId(meteorAppId);
                }
            } catch (Throwable e) {

            }

            // Because the result is cached, the environment and debug checks above are read only
            // once, and later changes in their results are not reflected.
            cachedSdk = builder.build();
        }
        return cachedSdk;
    }

    /**
     * Maps each true flag to one log category, and the array order follows the checks below.
     */
    private LogConfigE[] buildLogConfigs(FlagSet flagSet) {
        if (flagSet == null) {
            // A null flag set gives load and source logging. A flag set with only cached and
            // archived true yields those same two entries, and one with every flag false yields an
            // empty array.
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }

        List<LogConfigE> list = new ArrayList<>();
        if (flagSet.getActive()) {
            list.add(LogConfigE.USER_TAG);
        }
        if (flagSet.getVisible()) {
            list.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (flagSet.getLocked()) {
            list.add(LogConfigE.AD_STATIST_LOG);
        }
        if (flagSet.getPinned()) {
            list.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (flagSet.getCached()) {
            list.add(LogConfigE.AD_LOAD);
        }
        if (flagSet.getReady()) {
            list.add(LogConfigE.HIGH_ECPM);
        }
        if (flagSet.getDirty()) {
            list.add(LogConfigE.NET_REQUEST);
        }
        if (flagSet.getHidden()) {
            list.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (flagSet.getSelected()) {
            list.add(LogConfigE.WIND_CONTROL);
        }
        if (flagSet.getExpanded()) {
            list.add(LogConfigE.BEHAVIOR);
        }
        if (flagSet.getArchived()) {
            list.add(LogConfigE.AD_SOURCE);
        }
        if (flagSet.getStarred()) {
            list.add(LogConfigE.PUSH);
        }
        if (flagSet.getMuted()) {
            list.add(LogConfigE.AD_LOADER_INTERCEPT);
        }

        // Passing a zero-length array lets toArray allocate one of the exact size.
        return list.toArray(new LogConfigE[]{});
    }

    /**
     * Private, so the instance held by InstanceHolder is the only one.
     */
    private AdSdkManager() {
    }

    /**
     * Creates the instance when this holder class is initialized, which AdSdkManager's own static
     * field triggers.
     */
    public static class InstanceHolder {
        private final static AdSdkManager INSTANCE = new AdSdkManager();

        public static AdSdkManager getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }
}
