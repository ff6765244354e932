/*
 * Reads an on/off flag from the app's default shared preferences and, while it is on, configures
 * and starts the shared ReportConfigBuilder with a report URI, an interaction mode, extra data and
 * the application context. init must be called first, because it stores the context and
 * preferences and registers this object as a change listener. Later changes to the flag restart
 * the reporter when it becomes true and stop it when it becomes false. Public hook methods supply
 * the URI path, interaction mode and extra data, and subclasses can override them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class ReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String KEY_REPORT_URL_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_REPORT_URL_SUFFIX =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_INTERACTION_MODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_EXTRA_FIELD = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_CONFIG_NAME =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_PROJECT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_APP_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String KEY_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_PLATFORM = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key of the on/off flag; only this class reads it.
     */
    private static final String KEY_REPORT_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set by init; initReporter dereferences it, so init must run before any reporting starts.
     */
    private Context context = null;
    public SharedPreferences preferences = null;

    /**
     * The segment that getReportUri places between its two fixed parts.
     */
    public String getReportUrlPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void init(final Context context) {
        this.context = context;
        // 读取配置
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        boolean enabled = false;
        try {
            // A missing key counts as enabled; a stored non-boolean value throws, is caught, and
            // leaves enabled false.
            enabled = preferences.getBoolean(KEY_REPORT_ENABLED, true);
        } catch (Exception e) {
        }
        if (enabled) {
            initReporter();
        } else {
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initReporter() {
        LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every call reconfigures the same singleton before start, so repeated enables reuse one
        // builder.
        ReportConfigBuilder config = ReportConfigBuilder.getInstance();
        config.setReportUri(getReportUri());
        // 提示使用者，提交错误报告
        config.setInteractionMode(getInteractionMode());
        // 提交错误日志服务器要求的数据
        config.setExtraData(getExtraData());
        // 开始启动Report
        config.setContext(context.getApplicationContext());
        config.start();
    }

    public Bundle getExtraData() {
        // Empty by default, so no extra fields are sent unless a subclass supplies them.
        return new Bundle();
    }

    public ReportingInteractionMode getInteractionMode() {
        // The default mode for reports is NOTIFICATION.
        return ReportingInteractionMode.NOTIFICATION;
    }

    public Uri getReportUri() {
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportUrlPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to every other key are ignored.
        if (KEY_REPORT_ENABLED.equals(key)) {
            Boolean enabled = false;
            try {
                // The value is read from the field set in init, which is the same preferences
                // object this listener was registered on.
                enabled = preferences.getBoolean(KEY_REPORT_ENABLED, true);
            } catch (Exception e) {
            }
            // true calls initReporter again, which reconfigures and restarts the reporter even if
            // it is already running; false stops the singleton.
            if (enabled) {
                initReporter();
            } else {
                ReportConfigBuilder.getInstance().stop();
            }
        }
    }
}
