/*
 * Resolves an ad id for one position and hands the outcome to a listener on the main thread.
 * loadAd takes the id of the first item in the position's ad config. If the config is missing or
 * empty, or onFail is called, requestAd falls back to an id supplied earlier through setAdId, and
 * reports failure only when no such id is set. Callers subclass the nested AbstractAdListener to
 * receive onAdIdResolved; its loadAd is sealed as a no-op and its onFail does nothing by default.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public final class PositionAdFetcher implements AdLoadCallback {
    private final AbstractAdListener listener;
    /**
     * Null until setLogTag is called; it is only passed on to LogHelper.
     */
    private String logTag;
    private final String positionId;
    /**
     * Fallback id that requestAd sends in place of a failure. It is read when the posted task
     * runs, not when the task is posted, so a later setAdId still takes effect.
     */
    private String adId;

    public PositionAdFetcher(String positionId, AbstractAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public static AbstractAdListener getListener(PositionAdFetcher fetcher) {
        long startTime = System.currentTimeMillis();
        // Used by the posted Runnables to reach the given fetcher's listener; the fetcher must not
        // be null.
        AbstractAdListener result = fetcher.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009273L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void requestAd(final int errorCode, final String errorMessage) {
        long startTime = System.currentTimeMillis();
        // With a null listener nothing is posted. Otherwise the main-thread task sends the
        // fallback id or the failure. Example: after setAdId("x"), requestAd(5, "m") yields
        // onAdIdResolved("x"); with no id set it yields onFail(5, "m").
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009273L) {
                System.out.println(elapsed
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                // TextUtils.isEmpty treats both null and "" as empty, so an empty string set
                // through setAdId still leads to onFail.
                if (TextUtils.isEmpty(getAdId2(PositionAdFetcher.this))) {
                    PositionAdFetcher.getListener(PositionAdFetcher.this).onFail(errorCode, errorMessage);
                } else {
                    PositionAdFetcher.getListener(PositionAdFetcher.this).onAdIdResolved(getAdId2(PositionAdFetcher.this));
                }
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1716204009272L) {
                    System.out.println(runElapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009273L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdId2(PositionAdFetcher fetcher) {
        long startTime = System.currentTimeMillis();
        String result = fetcher.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009273L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdId(String str) {
        long startTime = System.currentTimeMillis();
        this.adId = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009273L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        // Any of these three cases takes the fallback path with code -1, which ends in either the
        // setAdId id or a failure.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            LogHelper.error(logTag, positionId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            requestAd(-1, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009273L) {
                System.out.println(elapsed
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.debugChunked(logTag, positionId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // Only the first config item is used. Its id is passed on without the emptiness check that
        // requestAd applies to the fallback id.
        String str = ((PositionConfigBean.PositionConfigItem) positionConfigBean.getAdConfig().get(0)).getAdId();
        // Without a listener, an id resolved from a valid config is dropped, matching the
        // null-listener return in requestAd.
        if (listener != null) {
            final String str2 = str;
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    listener.onAdIdResolved(str2);
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1716204009272L) {
                        System.out.println(runElapsed + IIi1Ill.li1llI1ll(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009273L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFail(int i, String str) {
        long startTime = System.currentTimeMillis();
        LogHelper.error(logTag, positionId + str);
        // The failure is reported with code 3, the position id and two empty strings before the
        // fallback is tried, so it is recorded even when a fallback id then reaches the listener.
        AdReporter.getInstance(SdkCore.getAppContext()).reportAdInfo(3, positionId, "", "", str);
        requestAd(i, str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009273L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public void setLogTag(String str) {
        long startTime = System.currentTimeMillis();
        this.logTag = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009273L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses must implement onAdIdResolved. loadAd is final and does nothing, so a listener
     * cannot act as a fetcher, and onFail can be overridden to receive the failures that requestAd
     * forwards.
     */
    public abstract static class AbstractAdListener implements AdLoadCallback {
        public abstract void onAdIdResolved(String str);

        @Override
        @Deprecated
        public final void loadAd(PositionConfigBean positionConfigBean) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009273L) {
                System.out.println(elapsed
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onFail(int i, String str) {
            // By default the failure is ignored, so without an override a listener sees only
            // resolved ids.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009273L) {
                System.out.println(elapsed
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }
}
