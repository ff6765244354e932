/*
 * Builds Baidu CPU content requests from three inputs: display settings read from a TextInfo, a
 * channel id parsed from the tag string, and a ContentConfig exposed through getConfig and
 * getSourceId. createAdRequest and createWebAdRequestParam read the provider again on every call,
 * so a change in the provider shows up in the next request. getChannelId decides which
 * channel-specific options the native request gets. getFontSize maps the provider's text size to
 * the SDK's landing-page font size. The other getters pass single provider values through under
 * SDK-facing names.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 百度CPU广告辅助
 */
public final class CpuAdRequestProvider {

    /**
     * 显示性质服务提供者
     */
    @NonNull
    private final TextInfo provider;

    /**
     * 内容渠道配置
     */
    @NonNull
    private final ContentConfig config;

    /**
     * Raw channel id text. getChannelId parses it on every call instead of storing the number:
     * "1080" gives 1080 and "abc" gives 1090.
     */
    @NonNull
    private final String tag;

    /**
     * 构造百度广告请求提供者
     *
     * @param provider 显示性质服务提供者
     * @param config   内容渠道配置
     */
    public CpuAdRequestProvider(@NonNull TextInfo provider,
                                @NonNull ContentConfig config,
                                @NonNull String tag
    ) {
        this.provider = provider;
        this.config = config;
        this.tag = tag;
    }

    /**
     * @return 落地页是否为暗黑模式
     */
    public boolean isLpDarkMode() {
        long enterTime2 = System.currentTimeMillis();
        // Dark mode comes from the provider's isItalic flag. Both request builders read the same
        // flag directly instead of calling this method.
        boolean ret0 = provider.isItalic();
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * 构造百度CPU广告请求
     *
     * @return 百度广告请求
     */
    public CPUAdRequest createAdRequest() {
        long enterTime2 = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // Both request builders use the same unique id as the custom user id.
        builder.setCustomUserId(AppUtils3.getUniqueId());
        // The native request follows the provider's text size. The web parameters always use
        // REGULAR.
        builder.setLpFontSize(getFontSize());
        builder.setLpDarkMode(provider.isItalic());
        // Channel 1080 gets the provider's text as its city, and channel 1090 gets list scene 19.
        // Any other channel gets neither. A tag that cannot be parsed also counts as 1090, so it
        // gets list scene 19.
        int channelId = getChannelId();
        if (channelId == 1080) {
            builder.setCityIfLocalChannel(provider.getText());
        } else if (channelId == 1090) {
            builder.setListScene(19);
        }
        // The sub-channel is set only for a non-empty title. A null or "" title leaves it unset.
        if (!TextUtils.isEmpty(provider.getTitle())) {
            builder.setSubChannelId(provider.getTitle());
        }
        CPUAdRequest ret0 = builder.build();
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * @return 内容渠道配置
     */
    public ContentConfig getConfig() {
        long enterTime2 = System.currentTimeMillis();
        ContentConfig ret0 = config;
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * 构建网页模式参数
     *
     * @return 百度广告请求
     */
    public CPUWebAdRequestParam createWebAdRequestParam() {
        long enterTime2 = System.currentTimeMillis();
        String userId = AppUtils3.getUniqueId();
        boolean nightMode = provider.isItalic();
        // Unlike createAdRequest, this sets the city for every request, and the tag is never
        // consulted.
        String city = provider.getText();
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(userId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(nightMode)
                .setCityIfLocalChannel(city);
        // 设置子渠道 id
        if (!TextUtils.isEmpty(provider.getTitle())) {
            builder.setSubChannelId(provider.getTitle());
        }
        CPUWebAdRequestParam ret0 = builder.build();
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * Returns the provider's max-lines value unchanged.
     */
    public int getSourceType() {
        long enterTime2 = System.currentTimeMillis();
        int ret0 = provider.getMaxLines();
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * 转换为百度SDK的落地页字号
     */
    public CpuLpFontSize getFontSize() {
        long enterTime2 = System.currentTimeMillis();
        CpuLpFontSize ret0 = null;
        // SMALL and LARGE map one to one. Every other size becomes REGULAR.
        switch (provider.getTextSize()) {
            case SMALL:
                ret0 = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                ret0 = CpuLpFontSize.LARGE;
                break;
            default:
                ret0 = CpuLpFontSize.REGULAR;
                break;
        }
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * Returns the provider's style object, typed as the SDK's internal status listener.
     */
    public CpuAdView.CpuAdViewInternalStatusListener getAdParams() {
        long enterTime2 = System.currentTimeMillis();
        CpuAdView.CpuAdViewInternalStatusListener ret0 = provider.getStyle();
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    public String getSourceId() {
        long enterTime2 = System.currentTimeMillis();
        // Read straight from the config's public sourceId field, not from the provider.
        String ret0 = config.sourceId;
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * 从 tag 中解析渠道 id，解析失败时返回 1090
     *
     * @return 渠道 id
     */
    public int getChannelId() {
        long enterTime2 = System.currentTimeMillis();
        int ret0;
        try {
            // Any parse failure falls to the catch and yields 1090. This covers text like "abc",
            // the empty string "", and values past the int range such as "3000000000". Values that
            // do parse, including negatives like "-5", are returned as they are.
            ret0 = Integer.parseInt(tag);
        } catch (Exception e) {
            long enterTime1 = System.currentTimeMillis();
            if (enterTime1 - enterTime2 > 1716204015348L) {
                System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * Returns the provider's delay-millis value unchanged.
     */
    public int getCategory() {
        long enterTime2 = System.currentTimeMillis();
        int ret0 = provider.getDelayMillis();
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204015348L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

}
