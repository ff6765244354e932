/*
 * Loads one banner ad into a container view and keeps a handle on it. The constructor finds the
 * hosting Activity and builds an AdLoadController3 from the id and a callback holding the
 * container, then registers a listener: a loaded ad is shown for that activity, a shown ad's view
 * is taken from the container, and a closed ad reports the id to the removal listener. retryLoadAd
 * shows the kept view or restarts loading, and release drops everything.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

public final class BannerAdController {

    /**
     * Null when the container's context yields no Activity, or after release; onAdShowed checks
     * for this before use.
     */
    private AdLoadController3 adLoader;
    /**
     * Last child of the ad container at the time onAdShowed ran; while it stays null, retryLoadAd
     * restarts loading instead of showing it.
     */
    private View adView;
    private ContentBaiduInfoItemXmView.ItemRemoveListener listener;
    /**
     * Counts restarts made by retryLoadAd and is never reset, so the cap applies across the whole
     * life of this controller.
     */
    private int retryCount;

    private static final int MAX_RETRIES = 5;

    public BannerAdController(ViewGroup adContainer, StringValue id) {
        Activity activity;
        final AdCallback callback = new AdCallback();
        callback.setContainer(adContainer);

        // Without an Activity no loader is created, leaving adLoader null and no callbacks
        // registered.
        activity = ActivityUtils.getActivityByContext(adContainer.getContext());
        if (activity == null) {
            
return;
}
        adLoader = new AdLoadController3(activity, new NamedValue(id.getValue()), callback);
        adLoader.addCallback(new AdListener4() {
            @Override
            public void onAdShowed() {
                
                long start = System.currentTimeMillis();

                if (adLoader == null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009931L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                
return;
                }
                final AdCallback cb = AdLoadController3.getAdConfig(adLoader);
                final ViewGroup container = cb == null ? null : cb.getContainer();
                if (container != null) {
                    // Takes the most recently added child of the container as the ad view.
                    adView = container.getChildAt(container.getChildCount() - 1);
                }


                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            
}

            @Override
            public void onAdLoaded() {
                
                long start = System.currentTimeMillis();
{
                adLoader.loadAdForActivity(activity);

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            
}}

            @Override
            public void onAdClosed() {
                
                long start = System.currentTimeMillis();
{
                if (listener != null) {
                    // Passes back the same id given to the constructor so the owner can tell which
                    // item to remove.
                    listener.onItemRemoved(id);
                }

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            
}}
        });
    }

    /**
     * After release, onAdShowed returns early because adLoader is null; retryCount is left as it
     * was.
     */
    public void release() {
        
        long start = System.currentTimeMillis();
{
        if (adLoader != null) {
            AdLoadController3.triggerInit(adLoader);
            adLoader = null;
        }

        adView = null;
        listener = null;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    
}    }

    public void setListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        
        long start = System.currentTimeMillis();
{
        this.listener = listener;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    
}}

    public View getAdView() {
        
        long start = System.currentTimeMillis();
{
        View view = adView;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    
return view;
}    }

    public void retryLoadAd() {
        
        long start = System.currentTimeMillis();
{
        final View container = adView;

        if (container == null) {
            // Restarts are allowed while the count is at most MAX_RETRIES: counts 0 through 5 each
            // pass and increment, so at most six restarts happen before the count reaches 6 and
            // later calls just return.
            if (retryCount > MAX_RETRIES) {

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            
return;
            }
            retryCount++;
            adLoader.restartLoading();
        } else {
            ViewHelper.show(container);
        }


        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    
}    }
}
