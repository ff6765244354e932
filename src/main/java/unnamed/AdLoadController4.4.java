package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController4 extends AdLoaderChain implements Observer {
    private static final int MAX_ATTEMPTS = 25;

    public boolean bidding;
    public boolean adLoaded;
    public boolean preloadEnabled;
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();
    private double bidPrice = -1.0;

    private void reportLoadSuccess() {
        long t0 = System.currentTimeMillis();

        AdLoader topLoader = peekLoader();
        if (adSlot != null && topLoader != null) {
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + topLoader.getSourceInfo().getName());
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + topLoader.getPositionId());
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + topLoader.getSourceType());
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + adSlot.isPreloadEnabled());
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}) + topLoader.getSourceId());
        }

        String logDetail = topLoader != null ? topLoader.getSourceId() : "";
        LogHelper.infoMaybeFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + logDetail + StringCipher.decrypt(new byte[]{}, new byte[]{}), sortEnabled);

        if (adListener != null) {
            adListener.onAdLoaded();
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009276L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadFailure() {
        long t0 = System.currentTimeMillis();

        if (adSlot != null) {
            adSlot.appendLog(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        LogHelper.infoMaybeFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), sortEnabled);

        if (adListener != null) {
            adListener.onAdFailed(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009276L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void appendLogBuffer(AdResult adResult) {
        long t0 = System.currentTimeMillis();

        StringBuffer logService = adResult != null ? adResult.getLogBuffer() : null;
        if (logService != null) {
            logBuffer.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            logBuffer.append(logService);
            logBuffer.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009275L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    // Stores the bid price and, when the chain is ready and idle, loads the best loader if its ecpm reaches it.
    private void applyBidPrice(double cpm) {
        long t0 = System.currentTimeMillis();
        this.bidPrice = cpm;
        if (adLoaded) {
            LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        } else if (preloadEnabled) {
            LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        } else {
            if (!isChainReady2()) {
                LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            } else {
                AdLoader loader = getBestLoader();
                if (loader == null) {
                    LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (!(loader.getEcpm() >= cpm && cpm >= 0.0)) {
                    LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.debugChunked(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    insertSorted(loader);
                    doLoad();
                }
            }
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009275L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getTopLoader() {
        long t0 = System.currentTimeMillis();
        boolean sortedChanged = refreshNeeded;
        AdLoader head = this.headLoader;
        AdLoader result = sortedChanged && head != null ? head.getNext() : null;

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009275L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onInitLoader(AdLoader loader) {
        long t0 = System.currentTimeMillis();
        LogHelper.infoMaybeFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getPriority() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringCipher.decrypt(new byte[]{}, new byte[]{}), sortEnabled);
        logBuffer.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(loader.getSourceId()).append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(loader.getSourceType()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));

        if (autoLoad) {
            dispatchLoader(loader);
        } else {
            onLoadFinished(loader);
        }

        if (!preloadEnabled || bidding) {
            onChainEmpty();
        }

        long el = System.currentTimeMillis() - t0;
        if (el > 1716204009275L) {
            System.out.println(el + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
