/*
 * Loads, shows and disposes of one native express template ad from the com.qq.e ad SDK, inside the
 * bidding flow that RewardBiddingAd defines. finishLoading builds a NativeExpressAD sized to the
 * host container's inner width and starts a request. Its anonymous listener stores the first
 * returned NativeExpressADView in adView, applies its eCPM price, sets the loaded flag and
 * forwards load, click, exposure and close events to adListener. showAd later renders that stored
 * view into a centered FrameLayout added to the callback's container, and a remove listener
 * destroys it. requestAd sends a loss notification and handleNoBid a win notification on the same
 * view, and extractAdInfo reads a JSONObject out of it by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds at most one ad view at a time: each successful load overwrites adView, so showAd, both bid
 * notifications and extractAdInfo all act on the most recently loaded view.
 */
public class  NativeExpressAdLoader extends RewardBiddingAd {
    /**
     * 广点通原生模板广告
     */
    private NativeExpressADView adView;

    /**
     * Passes every argument straight to RewardBiddingAd; nothing of this class is set here, so
     * adView stays null until onADLoaded runs.
     */
    public NativeExpressAdLoader(Context context, AdProvider adProvider,
                                 PositionConfigBean.PositionConfigItem configBean,
                                 AdListener4 listener, AdCallback callback, String tag) {
        super(context, adProvider, configBean, listener, callback, tag);
    }

    /**
     * Sends a loss notification on the loaded view, with receiveCurrencyMillion as the price
     * argument, 1 as the reason argument and adBid as the third argument. If no ad has loaded yet,
     * adView is null and nothing is logged or sent.
     */
    @Override
    public void requestAd(String adBid, int receiveCurrencyMillion) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView != null) {
            // Logs the provider key, placement id, competing bid and amount, joined by separator
            // strings, before the SDK is notified.
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBid + StringDecoder.decode(new byte[]{}, new byte[]{}) + receiveCurrencyMillion);
            //给优量汇返回竞败信息
            adView.sendLossNotification(receiveCurrencyMillion, 1, adBid);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a win notification on the loaded view, with ecpmFloorCents as the price; a null adView
     * makes this a no-op.
     */
    @Override
    public void handleNoBid() {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView != null) {
            adView.sendWinNotification(ecpmFloorCents);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSONObject that extractAdInfo reads. A loaded adView is required, because
     * extractAdInfo dereferences it directly, and any reflection failure reaches the caller as a
     * Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject adInfo = extractAdInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Builds and starts one ad request and returns at once. Results arrive later through the
     * listener below, so adView and the loaded flag are set only when onADLoaded runs, not when
     * this method returns.
     */
    @Override
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeExpressAD nativeExpressAD;
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            /**
             * 加载成功
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(getLogTagForLoad(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first view of the list is kept, which matches loadAD(1). A null or
                // empty list takes the failure path and resets state without calling adListener.
                if (list != null && !list.isEmpty()) {
                    setAdView(NativeExpressAdLoader.this,  list.get(0));
                    // Price data comes from the view's bound AdData; when that is null, applyPrice
                    // is skipped.
                    AdData adData = getAdView(NativeExpressAdLoader.this).getBoundData();
                    if (adData != null) {
                        // applyPrice receives both the eCPM value and its level exactly as the SDK
                        // reports them.
                        applyPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    // Extra info is handed to handleExtras before the loaded flag is set, so
                    // whatever it records is already in place when onAdLoaded fires.
                    handleExtras(getAdView(NativeExpressAdLoader.this).getExtraInfo());
                    // The flag is set before onAdLoaded is called, so a listener that checks it
                    // during that call sees true.
                    setLoaded(NativeExpressAdLoader.this, true);
                    if (getAdListenerForLoadCheck(NativeExpressAdLoader.this) != null) {
                        getAdListenerForLoad(NativeExpressAdLoader.this).onAdLoaded();
                    }
                } else {
                    resetAdStateOnLoadFail(NativeExpressAdLoader.this);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(getLogTagForError(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On no fill, fireRequest is called with an empty string, 0 and 3. State is then
                // reset, and the error code and message are recorded joined by a separator string.
                NativeExpressAdLoader.this.fireRequest("", 0, 3);
                resetAdState(NativeExpressAdLoader.this);
                recordError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 渲染失败
             */
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // A render failure is only logged: adListener is not told, and the loaded flag
                // keeps the value onADLoaded gave it.
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(getLogTagForRenderFail(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击
             */
            @Override
            public void onADClicked(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(getLogTagForClick(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Click, exposure and close are each forwarded only when adListener is non-null.
                // The check and the call read the same field through two separate static helpers.
                if (getAdListenerForClickCheck(NativeExpressAdLoader.this) != null) {
                    getAdListenerForClick(NativeExpressAdLoader.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(getLogTagForExposure(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdListenerForExposureCheck(NativeExpressAdLoader.this) != null) {
                    getAdListenerForExposure(NativeExpressAdLoader.this).onAdExposure();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 渲染成功
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // A render success is only logged. showAd attaches the view right after calling
                // render and does not wait for this callback.
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(getLogTagForRender(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告关闭
             */
            @Override
            public void onADClosed(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(getLogTagForClose(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdListenerForCloseCheck(NativeExpressAdLoader.this) != null) {
                    getAdListenerForClose(NativeExpressAdLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                // Leaving the application is only logged and is not forwarded to adListener.
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(getLogTagForLeave(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The SDK gets the current activity when there is one, otherwise appContext cast to
        // ContextWrapper. That cast needs appContext to be a ContextWrapper, as an Application is.
        ContextWrapper activity = getActivity();
        if (activity == null) {
            activity = (ContextWrapper) appContext;
        }
        // Width is in dp. It defaults to 320 and is replaced by the container width minus
        // horizontal padding, converted from px. Example: a 1080 px container with 24 px padding
        // on each side gives 1032 px, which is 344 dp at density 3.
        int width = 320;
        if (adCallback != null && adCallback.getContainer() != null) {
            ViewGroup container = adCallback.getContainer();
            int innerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            // A container that has not been laid out reports width 0, so innerWidth is not
            // positive and the 320 dp default is kept.
            if (innerWidth > 0) {
                width = SizeUtils.px2dp(innerWidth);
            }
        }
        // adUnitId goes to the longer constructor only when it is non-empty; null or empty uses
        // the four-argument constructor.
        if (TextUtils.isEmpty(adUnitId)) {
            nativeExpressAD = new NativeExpressAD(activity, new ADSize(width, -2), placementId, listener);
        } else {
            nativeExpressAD = new NativeExpressAD(activity, new ADSize(width, -2), placementId, listener, adUnitId);
        }
        // Video creatives are set to play muted when they autoplay, with policy value 0 passed to
        // setAutoPlayPolicy.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)                                                        //设置自动播放的过程中是否需要有声音
                .build());
        // Asks for exactly one ad, which matches onADLoaded keeping only the first list element.
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so this loader never refuses a load by itself.
     */
    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing unless a view is loaded, has no parent and adCallback supplies a container. The
     * parent check stops a second call from adding the same view again, which Android rejects with
     * an IllegalStateException.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        //先判断是否可以给广告添加父布局，并且是否可以渲染
        if (adView != null && adView.getParent() == null && adCallback != null) {
            ViewGroup container = adCallback.getContainer();
            if (container != null) {
                // render is called before the view is attached. The view then goes into a wrapper
                // FrameLayout that fills the container's width, wraps its content's height and is
                // centered.
                adView.render();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(activity);
                lp.gravity = Gravity.CENTER;
                container.addView(frameLayout, lp);

                // Inside the wrapper, the ad view wraps its content and is centered, so an ad
                // narrower than the container sits in the middle.
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                frameLayout.addView(adView, lp);

                // destroyAdView is handed to the remove listener together with the wrapper and the
                // ad view, so the SDK view is destroyed through this loader when that listener
                // fires.
                RemoveListenerHelper.attachRemoveListener(frameLayout, adView, this::destroyAdView);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 销毁广告
     */
    private void destroyAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // A null adView, when nothing was loaded, makes this a no-op.
        if (adView != null) {
            adView.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射逐层读取广告对象内部的 JSONObject
     *
     * @return 读取到的 JSONObject
     * @throws Throwable    异常抛出
     */
    public JSONObject extractAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks four field reads: a field declared on adView's own runtime class, then a field on
        // that value's class, then a field declared on the superclass of each following value's
        // class. StringDecoder supplies each field name at run time.
        Object fieldValue = ReflectUtil.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null at any step makes the next getClass() call throw a NullPointerException, which
        // leaves through the throws Throwable clause.
        Object nestedValue = ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerValue = ReflectUtil.getFieldValue(nestedValue, nestedValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last value is cast to JSONObject; any other type raises a ClassCastException.
        JSONObject result = (JSONObject) ReflectUtil.getFieldValue(innerValue, innerValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static writer the anonymous listener uses to store the view; it returns the assigned view so
     * the call can be chained.
     */
    public static NativeExpressADView setAdView(NativeExpressAdLoader nativeExpressAdLoader, NativeExpressADView adView) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdLoader.adView = adView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Writes loadSucceeded on the given loader and returns the same value.
     */
    public static boolean setLoaded(NativeExpressAdLoader nativeExpressAdLoader, boolean loaded) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdLoader.loadSucceeded = loaded;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Plain read of adView. onADLoaded calls it right after setAdView, so there it returns the
     * first listed view.
     */
    public static NativeExpressADView getAdView(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeExpressADView nativeExpressADView = nativeExpressAdLoader.adView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeExpressADView;
    }

    /**
     * Delegates to resetState; onADLoaded uses it when the SDK reports success but hands over no
     * views.
     */
    public static void resetAdStateOnLoadFail(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdLoader.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for onADLoaded. Each getLogTagFor helper below returns this same field and
     * differs only in which callback uses it.
     */
    public static String getLogTagForLoad(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Forwards str unchanged to recordError on the given loader.
     */
    public static void reportLoadError(NativeExpressAdLoader nativeExpressAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdLoader.recordError(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the log line in onNoAD.
     */
    public static String getLogTagForError(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns logTag for the log line in onRenderFail.
     */
    public static String getLogTagForRenderFail(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns logTag for the log line in onADClicked.
     */
    public static String getLogTagForClick(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies the listener that onADClicked calls, after getAdListenerForClickCheck has found the
     * same field non-null.
     */
    public static AdListener4 getAdListenerForClick(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = nativeExpressAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Supplies the null check that onADLoaded makes before it calls onAdLoaded.
     */
    public static AdListener4 getAdListenerForLoadCheck(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = nativeExpressAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Supplies the null check that onADClosed makes before it forwards the close.
     */
    public static AdListener4 getAdListenerForCloseCheck(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = nativeExpressAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Supplies the listener on which onADLoaded calls onAdLoaded.
     */
    public static AdListener4 getAdListenerForLoad(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = nativeExpressAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns logTag for the log line in onADLeftApplication.
     */
    public static String getLogTagForLeave(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Delegates to resetState; onNoAD calls it after fireRequest and before recordError.
     */
    public static void resetAdState(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdLoader.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the null check that onADExposure makes before it forwards the exposure.
     */
    public static AdListener4 getAdListenerForExposureCheck(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = nativeExpressAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Supplies the null check that onADClicked makes before it forwards the click.
     */
    public static AdListener4 getAdListenerForClickCheck(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = nativeExpressAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns logTag for the log line in onRenderSuccess.
     */
    public static String getLogTagForRender(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns logTag for the log line in onADClosed.
     */
    public static String getLogTagForClose(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies the listener on which onADClosed calls onAdClosed.
     */
    public static AdListener4 getAdListenerForClose(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = nativeExpressAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns logTag for the log line in onADExposure.
     */
    public static String getLogTagForExposure(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies the listener on which onADExposure calls onAdExposure.
     */
    public static AdListener4 getAdListenerForExposure(NativeExpressAdLoader nativeExpressAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = nativeExpressAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }
}
