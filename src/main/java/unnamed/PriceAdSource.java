/*
 * Supplies a price for an ad loader by asking the shared EcpmStatistics instance to work out the
 * ECPM from the loader's bidding info. The result is handed back as text through the caller's
 * callback. It reports its own source type as 6 and does nothing on completion.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PriceAdSource implements AdLoadTask {

    /**
     * Log tag for the debug lines written inside the price listener.
     */
    private static final String TAG = IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{});


    /**
     * Leaves the callback unused, so completion triggers no pricing work.
     */
    @Override
    public void onDone(EcpmCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009393L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback is reached only from inside the dispatchEcpm listener, and only for loaders
     * whose source type is 5. A null loader or any other type returns without ever calling it, so
     * callers must not wait on a result in those cases.
     */
    @Override

    public void fetchPrice(AdLoader adLoader, EcpmCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009393L) {
                System.out.println(l
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (adLoader.getAdSourceType() == 5) {
            // Copied into a final local so the listener can log which ad source the price belongs
            // to.
            final String adSid = adLoader.getAdSid();
            //读取bidding价格
            EcpmStatistics.getInstance().dispatchEcpm(adLoader.getBiddingInfo(), ecpm -> {
                long currentTimeMillis1 = System.currentTimeMillis();
                LogHelper.debugChunked(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adSid);
                LogHelper.debugChunked(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + ecpm.toString());
                // The price is passed on as ecpm.toString(), so the receiver gets a string rather
                // than a number.
                callback.onResult(ecpm.toString());
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1716204009393L) {
                    System.out.println(l1 + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            });
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009393L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns 6, which is a different value from the loader type 5 that fetchPrice acts on.
     */
    @Override
    public int getSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009393L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return 6;
    }
}
