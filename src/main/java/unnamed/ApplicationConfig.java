/*
 * Supplies the app's configuration values through AppConfigSource, backed by the Application
 * passed to the constructor. Numeric ids and the version code come from shared constant classes.
 * Secrets, hosts, names and the meta-data key are produced by StringDecoder at each call rather
 * than stored, and getMetaDataValue reads the app's manifest meta-data through MetaDataUtils. Most
 * UI, sharing and contact getters return fixed empty strings, while getScaleFactor, getHeaderText
 * and getTokenPrefix return null. Apart from the application reference no state is kept, so the
 * getters can be called in any order.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

/**
 * 应用配置实现
 */
public class ApplicationConfig implements AppConfigSource {

    /**
     * Set once by the constructor and only read back by getApplicationContext.
     */
    private Application application;

    /**
     * No null check is made, so passing null makes getApplicationContext return null later.
     */
    public ApplicationConfig(Application application) {
        this.application = application;
    }

    @Override
    public int getPlatformId() {
        // The platform id is the shared Constants2.maxPayloadBytes value, read at each call, so
        // changing that constant changes the id everywhere it is used.
        return Constants2.maxPayloadBytes;
    }

    @Override
    public int getChannelId() {
        // The channel id is tied to ConfigConstants.Limits.SAMPLE_LIMIT, so editing that limit
        // also changes the reported channel.
        return ConfigConstants.Limits.SAMPLE_LIMIT;
    }

    @Override
    public String getAppSecret() {
        // Decoded anew on every call instead of cached, so each caller gets a freshly built
        // String.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMetaDataValue() {
        // The meta-data key is decoded first, then MetaDataUtils looks that key up in the
        // application's manifest meta-data. A missing key yields whatever MetaDataUtils returns
        // for an absent entry.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    @Override
    public String getServerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getApiKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getProjectName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getRegion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getVersionCode() {
        // The version code comes from Constants2.defaultLimit, not from the installed package's
        // version.
        return Constants2.defaultLimit;
    }

    @Override
    public String getFallbackName() {
        // Delegates to getDefaultName() whenever TextUtils.isEmpty reports the tested literal as
        // empty. The literal itself is returned only when it has text.
        return TextUtils.isEmpty("") ? getDefaultName() : "";
    }

    @Override
    public String getPackageName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getProcessName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBuildType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFlavor() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTrackHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getStoreName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAgentName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDefaultName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * From here on, the display and link getters return empty strings, so callers get text they
     * can show without a null check.
     */
    @Override
    public String getSplashTitle() {
        return "";
    }

    @Override
    public String getSplashSubtitle() {
        return "";
    }

    @Override
    public String getShareTitle() {
        return "";
    }

    @Override
    public String getShareUrl() {
        return "";
    }

    @Override
    public String getShareText() {
        return "";
    }

    @Override
    public String getLoginHint() {
        return "";
    }

    @Override
    public String getLogoutHint() {
        return "";
    }

    /**
     * Returns a null Float, so a caller that unboxes it to float throws NullPointerException.
     */
    @Override
    public Float getScaleFactor() {
        return null;
    }

    @Override
    public String getBannerImage() {
        return "";
    }

    @Override
    public String getBannerLink() {
        return "";
    }

    @Override
    public String getMenuLabel() {
        return "";
    }

    @Override
    public String getMenuIcon() {
        return "";
    }

    @Override
    public String getDialogMessage() {
        return "";
    }

    @Override
    public String getDialogTitle() {
        return "";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public String getHintText() {
        return "";
    }

    @Override
    public String getErrorText() {
        return "";
    }

    @Override
    public String getEmptyText() {
        return "";
    }

    @Override
    public String getNoticeText() {
        return "";
    }

    @Override
    public String getFooterText() {
        return "";
    }

    @Override
    public String getHeaderText() {
        // Unlike the neighbouring text getters this returns null, not an empty string, so string
        // operations on it need a null check.
        return null;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public long getTimeoutMillis() {
        // 600000 ms is ten minutes, that is 600000 / 1000 = 600 seconds.
        return 600000L;
    }

    @Override
    public String getRetryLabel() {
        return "";
    }

    @Override
    public String getCancelLabel() {
        return "";
    }

    @Override
    public String getConfirmLabel() {
        return "";
    }

    @Override
    public String getSuccessMessage() {
        return "";
    }

    @Override
    public String getFailureMessage() {
        return "";
    }

    @Override
    public String getLoadingText() {
        return "";
    }

    @Override
    public String getEmptyHint() {
        return "";
    }

    @Override
    public String getUpdateUrl() {
        return "";
    }

    @Override
    public String getExtraLabel() {
        return "";
    }

    @Override
    public String getPrivacyUrl() {
        return "";
    }

    @Override
    public String getAgreementUrl() {
        return "";
    }

    @Override
    public String getContactEmail() {
        return "";
    }

    @Override
    public String getSupportPhone() {
        return "";
    }

    @Override
    public String getWebsiteUrl() {
        return "";
    }

    @Override
    public String getIconName() {
        return "";
    }

    @Override
    public int getRequestCode() {
        // This request code is fixed, so any result handler that matches on it must use the same
        // value, 102.
        return 102;
    }

    @Override
    public String getColorTheme() {
        return "";
    }

    @Override
    public String getFontName() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getSubtitleText() {
        return "";
    }

    @Override
    public String getHelpUrl() {
        return "";
    }

    @Override
    public String getFeedbackUrl() {
        return "";
    }

    @Override
    public String getTokenPrefix() {
        // Null as well, so code that builds a token string from this prefix must handle its
        // absence.
        return null;
    }

    @Override
    public String getAvatarUrl() {
        return "";
    }
}
