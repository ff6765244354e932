/*
 * Writes debug diagnostics about SDK startup, ad loaders, placements, consent, login and ad events
 * to LogHelper, choosing info or error level case by case. Every public method returns at once
 * unless SdkCore.isDebugMode() is true. Each method wraps its body in try/finally, measuring
 * elapsed wall-clock milliseconds and printing to standard output only when that figure exceeds a
 * fixed constant. The only shared state is reportedIds, which reportAdUnitOnce creates on first
 * use and fills so each placement id is logged once per process. reportStartupInfo also schedules
 * two delayed main-thread checks on consent and preload status.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 项目内部调试数据上报工具
 * 用于统一输出与广告、广告源有关的调试日志信息，只在 sdk 开启 debug 时有效
 */
public class AdEventReporter2 {

    /**
     * Placement ids already logged by reportAdUnitOnce; null until that method first runs in debug
     * mode, and never cleared here, so an id stays suppressed for the life of the process; being
     * public and static, any caller can read or replace it.
     */
    public static HashSet<String> reportedIds;

    /**
     * 上报初始化信息
     *
     * @param appConfigInfo 配置信息
     */
    public static void reportStartupInfo(AdConfig2 appConfigInfo) {
        // The start time is taken before the debug check, so the finally block times early returns
        // as well as full runs.
        long l4 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) {
                return;
            }
            // A null config ends the report without logging anything, though the finally block
            // still runs.
            if (appConfigInfo == null) {
                return;
            }
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The message joins a fixed prefix with one fragment chosen by whether getId() is 1
            // and another chosen by isDirectDownload(), giving four possible texts.
            String c1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + (appConfigInfo.getId() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + (appConfigInfo.isDirectDownload() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Info level is used only for id 1 with direct download off; the other three
            // combinations, for example id 2 with direct download off, go to error with an extra
            // fragment appended.
            if (appConfigInfo.getId() == 1 && !appConfigInfo.isDirectDownload()) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), c1);
            } else {
                LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), c1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String deviceId = SdkCore.getDeviceId();
            // The cache name and device id are logged together, and a trailing fragment is added
            // only when the device id differs from a decoded reference value.
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + appConfigInfo.getCacheName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId) ? "" : StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The skip-requested flag picks one of two fragments for this line.
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (appConfigInfo.isSkipRequested() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

            //上报标识是否相同
            String uniqueId = SdkCore.getUniqueId(SdkCore.getAppContext());
            // The unique id is compared with the Android id; equals is called on uniqueId, so it
            // must be non-null here.
            String androidId = DeviceInfo2.getAndroidId(SdkCore.getAppContext());
            // On a mismatch both values are logged at error level; on a match only the unique id
            // is logged at info level.
            if (!uniqueId.equals(androidId)) {
                LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uniqueId + StringDecoder.decode(new byte[]{}, new byte[]{}) + androidId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uniqueId);
            }
            // Posted to the main thread 5000 ms later; the debug flag is not checked again inside,
            // so the task runs on the mode seen at scheduling time.
            ThreadHelper.postMainDelayed(() -> {
                long l31 = System.currentTimeMillis();
                try {
                    // Only an unchecked consent item 0 produces output; a checked item logs
                    // nothing.
                    if (!ConsentManager.isItemChecked(0)) {
                        LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } finally {
                    // The delayed task keeps its own timing, separate from the outer method's.
                    long l32 = System.currentTimeMillis() - l31;
                    if (l32 > 1716204009427L) {
                        System.out.println(l32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, 5000L);
            // A second task runs after 60000 ms and logs an error only if preloading has not
            // started by then.
            ThreadHelper.postMainDelayed(() -> {
                long l33 = System.currentTimeMillis();
                try {
                    if (!PreLoadManager.getInstance().isPreloadStarted()) {
                        LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } finally {
                    long l34 = System.currentTimeMillis() - l33;
                    if (l34 > 1716204009427L) {
                        System.out.println(l34 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, 60000L);
        } finally {
            // This measures only the synchronous work and scheduling; the delayed tasks are not
            // included.
            long l2 = System.currentTimeMillis() - l4;
            if (l2 > 1716204009427L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报错误码
     *
     * @param code    错误码
     *
     * @param message 业务自定义的错误信息
     */
    public static void reportCodeEvent(int code, String message) {
        long l7 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) {
                return;
            }

            // Defaults to empty so that codes not listed below add nothing to the message.
            String lastStr = ""; //错误后携带的一些数据
            // Only 183002 and 183004 carry extra text; 183002 also reads SdkCore.getAppConfig(),
            // which must then be non-null, and picks a fragment by whether its id is 1.
            switch (code) {
                case 183002:
                    lastStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + (SdkCore.getAppConfig().getId() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 183004:
                    lastStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }

            // String concatenation turns a null message into the text "null" instead of failing.
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + lastStr);

        } finally {
            long l8 = System.currentTimeMillis() - l7;
            if (l8 > 1716204009427L) {
                System.out.println(l8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报调试信息
     */
    public static void logInfo(String msg) {
        long l9 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;

            // The message is placed between a decoded prefix and suffix and always logged at info
            // level.
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } finally {
            long l10 = System.currentTimeMillis() - l9;
            if (l10 > 1716204009427L) {
                System.out.println(l10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报隐私协议同意状态
     */
    public static void reportPrivacyState(boolean agreed) {
        long l11 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;

            // Error is logged only when consent is refused and the policy is not revoked; for
            // example agreed=false with revoked=true falls through to info.
            if (!agreed && !PrivacyPolicyManager.getInstance().isRevoked()) {
                LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } finally {
            long l12 = System.currentTimeMillis() - l11;
            if (l12 > 1716204009427L) {
                System.out.println(l12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报广告加载器状态
     */
    public static void reportLoaderStatus(String position, AdLoader loader) {
        long l13 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;
            // The position is always logged; the ad key is appended only when both the loader and
            // its source are non-null.
            String c1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{});
            // getSource() is called twice, once for the null check and once to read the key.
            if (loader != null && loader.getSource() != null)
                c1 += StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getAdKey();
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), c1);

        } finally {
            long l14 = System.currentTimeMillis() - l13;
            if (l14 > 1716204009427L) {
                System.out.println(l14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报单次广告源上报时的基础数据
     */
    public static void reportAdUnitOnce(AdProvider provider) {
        long l15 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;

            // The set is created lazily here, so it exists after the first debug-mode call even if
            // the provider is null.
            if (reportedIds == null)
                reportedIds = new HashSet<>();
            // A null provider is ignored silently.
            if (provider != null) {
                // 广告位已经上报
                if (reportedIds.contains(provider.getPlacementId()))
                    return;
                // The id is marked as reported before the lookup and log, so if loadVersionInfo
                // throws, the id is still recorded and later calls skip it.
                reportedIds.add(provider.getPlacementId());
                // Version info is looked up by placement id; when an entry exists its target name
                // is logged, otherwise the provider's own SDK name.
                AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(provider.getPlacementId());
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + provider.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (versionInfo != null ? versionInfo.getTargetName() : provider.getSdkName()));
            }

        } finally {
            long l16 = System.currentTimeMillis() - l15;
            if (l16 > 1716204009427L) {
                System.out.println(l16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报广告源数据上报时的各项数据
     */
    public static void reportAdSlot(String position, AdPlatformInfo platformInfo) {
        long l17 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;

            // The platform id and name are appended only when platformInfo is non-null; otherwise
            // the line carries just the position.
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + (platformInfo != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + platformInfo.getPlatformId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformInfo.getPlatformName()) : ""));

        } finally {
            long l18 = System.currentTimeMillis() - l17;
            if (l18 > 1716204009427L) {
                System.out.println(l18 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 打印调试日志
     */
    public static void logDebug(String msg) {
        long l19 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;

            // Same shape as logInfo, a prefix, the message and a suffix at info level, using its
            // own decoded tag and affixes.
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } finally {
            long l20 = System.currentTimeMillis() - l19;
            if (l20 > 1716204009427L) {
                System.out.println(l20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报成功失败状态
     */
    public static void logStatus(String name, boolean success) {
        long l21 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;

            // The success flag alone picks the level: info for true, error for false, each with
            // its own template around the name.
            if (success) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } finally {
            long l22 = System.currentTimeMillis() - l21;
            if (l22 > 1716204009427L) {
                System.out.println(l22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报用户登录状态
     */
    public static void reportAccountState(boolean loggedIn) {
        long l23 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;

            if (loggedIn) {
                // The user id is read from the key-value store only in the logged-in case; a
                // logged-out state logs a fixed error line.
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + SdkCore.getKeyValueStore().getUserId());
            } else {
                LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } finally {
            long l24 = System.currentTimeMillis() - l23;
            if (l24 > 1716204009427L) {
                System.out.println(l24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报应用启动状态
     */
    public static void reportLaunch() {
        long l25 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;

            // Logs one fixed info line with no dynamic data.
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        } finally {
            long l26 = System.currentTimeMillis() - l25;
            if (l26 > 1716204009427L) {
                System.out.println(l26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报广告操作事件
     */
    public static void reportAdEvent(int code, String message, boolean isError, boolean isSuccess) {
        long l27 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;
            // Only codes 5, 6, 7, 10, 10029 and 10030 get a description; any other code leaves
            // codeDesc empty, so just the number appears.
            String codeDesc = "";
            if (5 == code)
                codeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (6 == code)
                codeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (7 == code)
                codeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (10 == code)
                codeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (10029 == code)
                codeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (10030 == code)
                codeDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            // isError takes precedence over isSuccess: isError=true with isSuccess=true still logs
            // at error; both false logs at error with a third, different template.
            if (isError)
                LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
            else if (isSuccess)

                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
            else
                LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } finally {
            long l28 = System.currentTimeMillis() - l27;
            if (l28 > 1716204009427L) {
                System.out.println(l28 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报广告位事件
     */
    public static void reportPositionEvent(String position, String event) {
        long l29 = System.currentTimeMillis();
        try {
            if (!SdkCore.isDebugMode()) return;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The strategy id is appended only when a position config is cached for this position.
            PositionConfigBean configBean = AdCacheStore.getPositionConfig(position);
            if (configBean != null) message += StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getStgId();
            message += StringDecoder.decode(new byte[]{}, new byte[]{}) + event;
            String suffix;
            // The checks run in order and the first substring match wins, so an event containing
            // several keywords gets the earliest suffix; event must be non-null because contains
            // is called on it.
            if (event.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (event.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || event.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || event.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (event.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || event.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (event.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Events matching none of the keywords get no suffix.
                suffix = "";
            }

            message += suffix;
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), message);

        } finally {
            long l30 = System.currentTimeMillis() - l29;
            if (l30 > 1716204009427L) {
                System.out.println(l30 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 上报失败情况
     */
    public static void reportFailure(AdFailure failure, String extra) {
        long l31 = System.currentTimeMillis();
    try {
        if (!SdkCore.isDebugMode()) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so the extra line is skipped in
        // either case.
        if (!TextUtils.isEmpty(extra)) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
        }
        if (failure != null) {
            // The failure's code, message, source id and detail are joined into one info line;
            // null fields print as "null".
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + failure.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + failure.message + StringDecoder.decode(new byte[]{}, new byte[]{}) + failure.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failure.detail);
        }
    } finally {
        // The timing check mirrors the other methods and runs even when debug mode is off.
        long l32 = System.currentTimeMillis() - l31;
        if (l32 > 1716204009427L) {
            System.out.println(l32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    }

}
