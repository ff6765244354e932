package unnamed;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdLoaderChain implements Observer {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onFinish() {
        final long enter = System.currentTimeMillis();
        loaders.clear();
        if (!strategy.isAllowed()) {
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009274L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdLoader loader = headLoader;
        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (autoLoad ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Log each loader in the chain, then reset it and drop its cache entry
        while (loader != null) {
            final String status =
                    loader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : (loader.isFailed() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : (loader.isCached() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{})));
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatusText()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getProvider().getAdKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            loader.resetLoader();
            getAdSlot().removeCache(cacheKey);
            loader = loader.getNext();
        }
        mainHandler.postDelayed(strategy.getRunnable(), lastUpdateTime);
        new AdEventLog.BidEventRelay(adSlot).notifyReady();

        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009274L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setSuccessor(AdLoaderChain loader) {
        final long enter = System.currentTimeMillis();
        this.nextLoader = loader;
        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onChainEmpty() {
        final long enter = System.currentTimeMillis();
        if (autoLoad) {
            refreshState();
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final AdLoaderChain cl = adResult;
        if (cl != null) {
            if (!bidding) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long ree = System.currentTimeMillis() - enter;
                if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (!cl.loaded && !cl.isFinished()) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long ree = System.currentTimeMillis() - enter;
                if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else if (!bidding && !preloadEnabled) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (cacheRequested) {
            if (adLoaded && peekLoader() != null) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdSlot().clearCache(cacheKey);
                final long ree = System.currentTimeMillis() - enter;
                if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (!loadInProgress) {
                LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long ree = System.currentTimeMillis() - enter;
                if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        if (!preloadEnabled && !isFinished()) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getAdSlot().clearCache(cacheKey);

        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void processLoader(AdLoader loader) {
        final long enter = System.currentTimeMillis();
        if (preloadEnabled) loader.setPrice(0d);
        loader.prepare();
        setLoaderActive(loader);
        if (autoLoad) dispatchLoader(loader);
        else onLoadFinished(loader);
        if (preloadEnabled) loader.setStatus(2);

        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdLoaderChain getSuccessor() {
        final long enter = System.currentTimeMillis();
        final AdLoaderChain successor = nextLoader;
        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return successor;
    }

    /**
     * Returns the showable, ready loader with the highest price among the first 25 of the chain.
     */
    public AdLoader getBestLoader() {
        final long enter = System.currentTimeMillis();
        AdLoader loader = headLoader;
        if (loader == null) {
            final long ree = System.currentTimeMillis() - enter;
            if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        AdLoader magicLoader = null;
        int cnt;
        for (cnt = 25; loader != null && cnt > 0; cnt--, loader = loader.getNext()) {
            if (canShowLoader(loader) && loader.initialized && loader.ready) if (magicLoader == null && loader.price != null || (loader.price != null) && (loader.price > magicLoader.price))
                magicLoader = loader;
        }
        if (cnt == 0 && LogHelper.isEnabled())
            LogHelper.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());

        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009275L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return magicLoader;
    }

    public void scheduleLoad() {
        final long enter = System.currentTimeMillis();
        ThreadHelper.postMain(() -> performLoad(), false);
        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009274L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setStrategy(AdLoadCallback callback) {
        final long enter = System.currentTimeMillis();
        strategy = callback;
        suspended = strategy instanceof AdLoadFlow || strategy instanceof AdRequestController;
        final long ree = System.currentTimeMillis() - enter;
        if (ree > 1716204009274L) System.out.println(ree + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    public boolean adLoaded;

    public boolean preloadEnabled;
    
    private boolean cacheRequested;

    private boolean loadInProgress;

    private AdLoadCallback strategy;

    private AdLoader cachedLoader;

    public AdLoaderChain nextLoader;

    public boolean bidding;

    public AdLoaderBase adResult;
}
