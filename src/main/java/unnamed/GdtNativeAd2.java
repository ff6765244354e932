/*
 * Adapts a single native ad from the bundled native ad SDK to the bidding ad flow. finishLoading
 * starts a one-ad load whose listener, on success, keeps the first ad in nativeAd, applies its
 * price and extras, wraps it in AdInfo2 as nativeAdData and notifies adListener; on failure it
 * resets state and reports the error instead. The nativeAd field is the shared state behind the
 * later calls: bid notifications, showing, resume, destroy and the raw JSON read through
 * reflection. Every method times itself and prints the elapsed time only when it passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GdtNativeAd2 extends RewardBiddingAd {

    /**
     * Null until a load succeeds, so the null checks below make bid notifications, resume and
     * destroy do nothing before then.
     */
    private NativeUnifiedADData nativeAd;

    public GdtNativeAd2(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem item, AdListener4 listener, AdCallback callback, String logTag) {
        super(context, provider, item, listener, callback, logTag);
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = extractJsonInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The print runs only when the measured time exceeds this fixed threshold; the same check
        // ends the other methods.
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void requestAd(String bidPrice, int adFrom) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            LogHelper.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + adFrom);
            nativeAd.sendLossNotification(adFrom, 1, bidPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleNoBid() {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.sendWinNotification(ecpmFloorCents);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list resets state and returns without calling adListener or
                // onLoadFailed.
                if (list == null || list.isEmpty()) {
                    resetState();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716204009705L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, matching the count of one passed to loadData below.
                nativeAd = list.get(0);
                // The price is applied before the ad is wrapped and announced, so it is already
                // set when onAdLoaded fires.
                applyPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                Map<String, Object> extraInfo = nativeAd.getExtraInfo();
                handleExtras(extraInfo);
                VideoOption videoOption = null;
                // muteMode 0 leaves videoOption null; 1 mutes both autoplay and the detail page;
                // any other value builds options with both unmuted, e.g. muteMode 2 gives f false.
                if (muteMode != 0) {
                    boolean f = muteMode == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(f)
                            .setDetailPageMuted(f).build();
                }
                NativeAdBase<?> ad = new AdInfo2(nativeAd, videoOption, logTag, getAdSource().getAdKey(), codeId, adListener);
                // nativeAdData and loadSucceeded are both set before onAdLoaded, so the listener
                // sees a finished load.
                nativeAdData = ad;
                loadSucceeded = true;
                if (adListener != null) adListener.onAdLoaded();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009705L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // Fires a request event with an empty string, 0 and 3, then logs, clears state and
                // reports the error code and message joined by a decoded separator.
                fireRequest("", 0, 3);
                LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                resetState();
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009705L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // TextUtils.isEmpty treats null and an empty string alike, so either takes the constructor
        // without adUnitId.
        if (TextUtils.isEmpty(adUnitId)) {
            nativeUnifiedAD = new NativeUnifiedAD(context, codeId, listener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(context, codeId, listener, adUnitId);
        }

        nativeUnifiedAD.loadData(1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeAdBase<?> renderer = nativeAdData;
        if ((renderer != null)) {
            renderer.setAdListener(new AdTask(adListener, null) {
                @Override
                public void notifyDestroy() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The override only calls the parent, so destroy events pass through unchanged
                    // apart from the timing check.
                    super.notifyDestroy();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716204009705L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        notifyShown();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's teardown runs first; the SDK ad is then released only if one loaded.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the raw ad JSON through reflection on the SDK's internal fields.
    public JSONObject extractJsonInfo() throws Throwable {
        // Dereferences nativeAd without a check, so calling this before a successful load throws a
        // NullPointerException; a failed field read or a non-JSONObject value also throws.
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData feedsAdRawBean = nativeAd;
        Object feedsAdRawBeanParentObj = ReflectUtil.getFieldValue(
                feedsAdRawBean,
                feedsAdRawBean.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The second lookup reads from the object returned by the first, using that object's own
        // runtime class.
        Object gdtBaseFeedsAdData = ReflectUtil.getFieldValue(
                feedsAdRawBeanParentObj,
                feedsAdRawBeanParentObj.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // Unlike the first two lookups, this one passes the superclass of the object's class, not
        // the class itself.
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(
                gdtBaseFeedsAdData,
                gdtBaseFeedsAdData.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void resume() {
        long currentTimeMillis = System.currentTimeMillis();
        // Resumes the parent first, then the loaded ad, if any.
        super.resume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
