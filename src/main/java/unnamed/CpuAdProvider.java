/*
 * Wraps a Baidu CpuAdView content feed in a FrameLayout and relays the SDK's callbacks to the rest
 * of the app. createView builds the container, then createAdView constructs the ad view from the
 * source id, channel id and request params in CpuAdRequestProvider. That method also requests data
 * at once and adds the view to the container. Each listener callback updates the
 * LoadingController, sends events through EventReporter and then forwards to the outer listener
 * from getAdParams(). The dataLoading flag is shared between createAdView and onContentImpression,
 * so the request-level event is sent once per created view. The lifecycle methods null-check
 * adView, so they do nothing before createView has run.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.Map;

/**
 * 百度CPU信息流广告
 */
public final class CpuAdProvider implements AdLoadingHost {
     /**
      * Stays null until createView runs createAdView; pauseAd, resumeAd, requestAd, handleKeyBack
      * and destroyAd all check it first.
      */
     private CpuAdView adView;
    /**
     * Set through setLoading and read only when a callback fires, so it can be set after the view
     * exists; if null, the load-state updates are skipped.
     */
    private LoadingController loadingCallback;
    /**
     * Created by createView before createAdView runs, so the new ad view can be added to it.
     */
    private FrameLayout container;
    /**
     * Supplies the SDK ids, the request params, the content config used for events and the timer,
     * and an optional outer listener.
     */
    private final CpuAdRequestProvider adConfig;

    /**
     * Tag used for every LogUtil call made by the listener below.
     */
    private static final String logTag =
     StringDecoder.decode(new byte[]{}, 
            new byte[]{});

    public CpuAdProvider(CpuAdRequestProvider adParams) {
        this.adConfig = adParams;
    }

    /**
     * Set true only in createAdView and cleared by the first onContentImpression; requestAd does
     * not set it again.
     */
    private boolean dataLoading;

    /**
     * 设置当前是否自己正在加载数据
     */
    public static boolean setDataLoading(CpuAdProvider provider, boolean dataLoading) {
         long currentTimeMillis = System.currentTimeMillis();
        // Static accessor that takes the instance explicitly and returns the value it was given.
        provider.dataLoading = dataLoading;
         // Measures how long the step took and prints it only above a fixed threshold; the same
         // pattern wraps every method in this class.
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
             new byte[]{}));
         }
        return dataLoading;
    }


    /**
     * 返回当前是否自己正在加载数据
     */
    public static boolean isDataLoading(CpuAdProvider provider) {
         long currentTimeMillis = System.currentTimeMillis();
        // Read by onContentImpression to decide whether the request-level event is still pending.
        boolean z = provider.dataLoading;
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
             new byte[]{}));
         }
        return z;
    }
    
    /**
     * 获取广告加载事件监听
     *
     * @return 广告加载事件监听
     */
    public static LoadingController getLoadingCallback(CpuAdProvider provider) {
         long currentTimeMillis = System.currentTimeMillis();
         // Read fresh on each callback, so the controller is always the latest one given to
         // setLoading.
         LoadingController loadingController = provider.loadingCallback;
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
             new byte[]{}));
         }
        return loadingController;
    }


    /**
     * Marks a load as in progress, builds the listener, then constructs the view and requests
     * data; the flag is set before requestData so an early impression callback still sees it as
     * true.
     */
    private void createAdView(Context context) {
         long currentTimeMillis = System.currentTimeMillis();
        dataLoading = true;
        // Each callback does its local work first and forwards to adConfig.getAdParams() last;
        // that outer listener may be null and is checked on each call.
        CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                 long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logErrorWithTag(CpuAdProvider.logTag, StringDecoder.decode(new byte[]{}, 
                        new byte[]{}) + message);

                // 加载出错 错误消息
                LoadingController adLoading = CpuAdProvider.getLoadingCallback(CpuAdProvider.this);
                // Passes 0 to changeError; dataLoading stays true here, so a later successful
                // content impression still sends the request-level event.
                if (adLoading != null) {
                    //加载失败时有异常信息消息
                    adLoading.changeError(0);
                }
                //错误消息
                CpuAdView.CpuAdViewInternalStatusListener loadingListener = CpuAdProvider.getAdConfig(CpuAdProvider.this).getAdParams();
                if (loadingListener != null) {
                    loadingListener.loadDataError(message);
                }
                 long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                 if (currentTimeMillis2 > 1716204015347L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                         new byte[]{}));
                 }
            }

            //广告被点击
            @Override
            public void onAdClick() {
                 long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfoWithTag(CpuAdProvider.logTag, StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));

                // Stores the content config in ActivityLifecycleTimer on an ad click;
                // onContentClick does the same after sending its event.
                ActivityLifecycleTimer.setConfig(CpuAdProvider.getAdConfig(CpuAdProvider.this).getConfig());

                //广告被点击
                CpuAdView.CpuAdViewInternalStatusListener loadingListener = CpuAdProvider.getAdConfig(CpuAdProvider.this).getAdParams();
                if (loadingListener != null) {
                    loadingListener.onAdClick();
                }
                 long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                 if (currentTimeMillis2 > 1716204015347L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                         new byte[]{}));
                 }
            }

            @Override
            public void onAdImpression(String message) {
                 long currentTimeMillis = System.currentTimeMillis();

                LoadingController adLoading = CpuAdProvider.getLoadingCallback(CpuAdProvider.this);
                if (adLoading != null) {
                     // Both ad impressions and content impressions pass 4 to changeLoading.
                     adLoading.changeLoading(4);
                }
                LogUtil.logInfoWithTag(CpuAdProvider.logTag, StringDecoder.decode(new byte[]{}, 
                        new byte[]{}) + message);

                CpuAdView.CpuAdViewInternalStatusListener loadingListener = CpuAdProvider.getAdConfig(CpuAdProvider.this).getAdParams();
                if (loadingListener != null) {
                    loadingListener.onAdImpression(message);
                }
                 long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                 if (currentTimeMillis2 > 1716204015347L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                         new byte[]{}));
                 }
            }

            //信息点被点击，item中单项点击
            @Override
            public void onContentClick() {
                 long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logInfoWithTag(CpuAdProvider.logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                // A content click sends one event tagged with the content config before the timer
                // is updated and the outer listener is called.
                EventReporter.newBuilder(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .withContentConfig(CpuAdProvider.getAdConfig(CpuAdProvider.this).getConfig())
                        .send();

                ActivityLifecycleTimer.setConfig(CpuAdProvider.getAdConfig(CpuAdProvider.this).getConfig());

                CpuAdView.CpuAdViewInternalStatusListener loadingListener = CpuAdProvider.getAdConfig(CpuAdProvider.this).getAdParams();
                if (loadingListener != null) {
                    loadingListener.onContentClick();
                }
                 long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                 if (currentTimeMillis2 > 1716204015347L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                         new byte[]{}));
                 }
            }

            //内容匹配返回完成，获取广告内容的时候调用
            @Override
            public void onContentImpression(String size) {
                 long currentTimeMillis = System.currentTimeMillis();

                LoadingController adLoading = CpuAdProvider.getLoadingCallback(CpuAdProvider.this);
                if (adLoading != null) {
                     adLoading.changeLoading(4);
                }

                LogUtil.logInfoWithTag(CpuAdProvider.logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + size);

                // The SDK reports the item count as a string; the default of 1 is kept when
                // parsing fails.
                int adSize = 1;
                try {
                    // For example, "3" gives 3, while "abc" or null throws and is caught, leaving
                    // 1; "-2" parses to -2, so the per-item loop below sends nothing.
                    adSize = Integer.parseInt(size);
                } catch (Exception ignored) {
                }
                //获取广告内容的时候调用
                if(CpuAdProvider.isDataLoading(CpuAdProvider.this)){

                    //请求广告数据，一个请求报一次
                    EventReporter.newBuilder(
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}))
                            .withContentConfig(CpuAdProvider.getAdConfig(CpuAdProvider.this).getConfig())
                            .send();

                    // Clearing the flag means later impressions, such as further pages, skip the
                    // request-level event; only a new createAdView sets it true again.
                    CpuAdProvider.setDataLoading(CpuAdProvider.this, false);
                }             

                // 每条内容上报一次
                for (int index = 0; index < adSize; index++) {
                    // One event per reported item: a size of "3" sends three events with the same
                    // content config.
                    EventReporter.newBuilder(
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}))
                            .withContentConfig(CpuAdProvider.getAdConfig(CpuAdProvider.this).getConfig())
                            .send();                    
                }

                //获取广告内容的时候调用
                CpuAdView.CpuAdViewInternalStatusListener loadingListener = CpuAdProvider.getAdConfig(CpuAdProvider.this).getAdParams();
                if (loadingListener != null) {
                    loadingListener.onContentImpression(size);
                }
                 long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                 if (currentTimeMillis2 > 1716204015347L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                         new byte[]{}));
                 }
            }

            //退出详情页触发
            @Override
            public void onExitLp() {
                 // Neither onExitLp nor onLpContentStatus does any work besides the timing check,
                 // and neither is forwarded to the outer listener.
                 long currentTimeMillis = System.currentTimeMillis();
                 long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                 if (currentTimeMillis2 > 1716204015347L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                         new byte[]{}));
                 }
            }

            //详情页场景信息
            @Override
            public void onLpContentStatus(Map<String, Object> info) {
                 long currentTimeMillis = System.currentTimeMillis();
                 long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                 if (currentTimeMillis2 > 1716204015347L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                         new byte[]{}));
                 }
            }
        };

        // The request params are built once for each view creation, and the listener is bound to
        // this instance for the view's lifetime.
        adView = new CpuAdView(context, adConfig.getSourceId(), adConfig.getChannelId(), adConfig.createWebAdRequestParam(), listener);
        // Loading starts right after construction, before the view is attached to the container.
        adView.requestData();
        FrameLayout frameLayout = this.container;
        // createView sets container before calling this method, so here it is the new layout and
        // the view gets attached.
        if (frameLayout != null) {
            frameLayout.addView(this.adView);
        }
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
    }

    /**
     * Static accessor the listener uses to reach adConfig from inside the anonymous class.
     */
    public static CpuAdRequestProvider getAdConfig(CpuAdProvider provider) {
         long currentTimeMillis = System.currentTimeMillis();
        CpuAdRequestProvider cpuAdRequestProvider = provider.adConfig;
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
        return cpuAdRequestProvider;
    }

    //暂停广告
    public void pauseAd() {
         long currentTimeMillis = System.currentTimeMillis();
        // Forwards the pause to the SDK view; before createView this does nothing.
        if (adView != null)
            adView.onPause();
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
    }

    //广告恢复
    public void resumeAd() {
         long currentTimeMillis = System.currentTimeMillis();
        // Forwards the resume to the SDK view; before createView this does nothing.
        if (adView != null) adView.onResume();
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
    }

    //获取广告视图
    public CpuAdView getAdView() {
         long currentTimeMillis = System.currentTimeMillis();
        // Null until createView has run.
        CpuAdView cpuAdView = this.adView;
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
        return cpuAdView;
    }

    public void requestAd() {
         long currentTimeMillis = System.currentTimeMillis();
        // Reloads data on the existing view without creating a new one or resetting dataLoading.
        if (adView != null)
            adView.requestData();
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
    }

    public boolean handleKeyBack(int keyCode, KeyEvent event) {
         long currentTimeMillis = System.currentTimeMillis();
         // True only when the view exists and the SDK handles the key; false leaves back handling
         // to the caller.
         boolean z = adView != null && adView.onKeyBackDown(keyCode, event);
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
         }
        return z;
    }

    public void destroyAd() {
         long currentTimeMillis = System.currentTimeMillis();
        // Forwards onDestroy; adView and container keep their references afterwards.
        if (adView != null) adView.onDestroy();
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
    }

    public View createView(Context context) {
         long currentTimeMillis = System.currentTimeMillis();
        // Each call makes a new container and a new ad view and replaces the earlier references
        // without destroying the old view.
        this.container = new FrameLayout(context);
        createAdView(context);
        FrameLayout frameLayout = this.container;
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
        return frameLayout;
    }

    @Override
    public void setLoading(LoadingController loadingCallback) {
         long currentTimeMillis = System.currentTimeMillis();
        // Implements AdLoadingHost; the controller may be replaced at any time because callbacks
        // read it when they fire.
        this.loadingCallback = loadingCallback;
         long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
         if (currentTimeMillis2 > 1716204015347L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 
                 new byte[]{}));
        }
    }
}
