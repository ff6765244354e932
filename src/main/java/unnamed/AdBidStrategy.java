/*
 * Implements AdLoadTask to report eCPM prices for ad loaders. fetchPrice asks the EcpmStatistics
 * singleton to dispatch an eCPM for the loader's ad info, then passes the value to the caller's
 * callback as a string. Only loaders of ad type 4 or 6 get a price. getSupportedType reports the
 * fixed code 7, and onInit does no setup.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdBidStrategy implements AdLoadTask {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public int getSupportedType() {
        long b = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - b;
        if (cost > 1716204009394L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }

    @Override
    public void onInit(AdLoadTask.EcpmCallback callback) {
        long b = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - b;
        if (cost > 1716204009394L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchPrice(AdLoader adLoader, AdLoadTask.EcpmCallback callback) {
        long b = System.currentTimeMillis();
        // A null loader returns at once, and the callback is never invoked.
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009394L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int ad = adLoader.getAdType();
        // Case 6 has no body, so it falls through into case 4. Any other ad type skips the switch,
        // and the callback is never called.
        switch (ad) {
            case 6:
            case 4: {
                // The lambda runs whenever EcpmStatistics delivers the value, which may be after
                // fetchPrice has returned. It captures adLoader and callback.
                EcpmStatistics.getInstance().dispatchEcpm(adLoader.getAdInfo(), ecpm -> {
                    long B = System.currentTimeMillis();
                    String adName = adLoader.getAdName();

                    String tag = TAG;
                    LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName);
                    LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
                    // The callback gets the eCPM object's toString form, not the object itself.
                    callback.onEcpm(ecpm.toString());
                    long callbackCost = System.currentTimeMillis() - B;
                    if (callbackCost > 1716204009394L) {
                        System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
        long cost = System.currentTimeMillis() - b;
        if (cost > 1716204009394L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
