package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController extends AdLoaderChain implements Observer {

    public boolean adLoaded;
    private boolean cacheRequested;
    public boolean allowFallback;
    public boolean bidding;

    public boolean preloadEnabled;
    public AdLoader currentLoader;

    private double bidPrice = -1.0;
    private static final int MAX_ATTEMPTS = 25;
    private AdLoader cachedLoader;

    // Picks the loader to use (cached, price-based or current) and then continues loading.
    private void startLoading()
    {
        long timeStart = System.currentTimeMillis();
        if (adLoaded) {
            Logger.info(
                    logTag,
                    logPrefix+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(getAdSlot() != null){
                getAdSlot().notifyLoaded(adKey);
            }
            long timeCost = System.currentTimeMillis() -timeStart;
            if(timeCost > 1716204009276L){
                System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!preloadEnabled && !isChainValid()) {
            Logger.infoMaybeFile(
                    logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logBuffer
            );
            long timeCost = System.currentTimeMillis() -timeStart;
            if(timeCost > 1716204009276L){
                System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.info(
                logTag,
                logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        AdLoader bestLoader = findBestCandidate();
        AdLoader topLoader = getBestLoader();
        if (topLoader == null) {
            Logger.info(logTag, logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.info(
                    logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.getEcpm()
            );
        }

        boolean applyBidBased = false;
        boolean applyCacheBased = false;
        if (!bidding) {
            Logger.debugChunked(
                    logTag,
                    logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            double topEcpm;
            if (bidPrice >= 0.0 && topLoader != null && (topEcpm = topLoader.getEcpm()) >= this.bidPrice) {

                Logger.info(
                        logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + topEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                applyBidBased = true;
            }

            if(!applyBidBased){
                Logger.debugChunked(
                        logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                long timeCost = System.currentTimeMillis() -timeStart;
                if(timeCost > 1716204009276L){
                    System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

        } else {
            applyCacheBased = bestLoader != null && !allowFallback && currentLoader.getBiddingEcpm() > bestLoader.getEcpm();
            if (applyCacheBased) {
                Logger.infoMaybeFile(
                        logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getBiddingEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), logBuffer
                );
            } else {
                if (bestLoader == null) {
                    Logger.debugChunked(
                            logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }
            }
        }

        if (applyCacheBased) {
            Logger.infoMaybeFile(
                    logTag,
                    logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            currentLoader.getBiddingEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    logBuffer
            );
            refreshNeeded = true;
            AdLoaderChain chain = currentLoader.getChain();
            if (chain != null) {
                traceLog.append( StringDecoder.decode(new byte[]{}, new byte[]{}));
                chain.detachLoader(currentLoader, false);
            }
            insertSorted(currentLoader);
        }
        else if (applyBidBased) {
            if(topLoader.isCacheable()&& topLoader.isReady()) {
                cacheRequested = true;
            }
            insertSorted(topLoader);
        }
        else {
            if (!isChainReady() && !preloadEnabled) {
                Logger.infoMaybeFile(
                        logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logBuffer
                );
                long timeCost = System.currentTimeMillis() -timeStart;
                if(timeCost > 1716204009276L){
                    System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (topLoader != null) {
                Logger.infoMaybeFile(
                        logTag,
                        logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}),
                        logBuffer
                );
                if(bidding && allowFallback){
                    Logger.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logBuffer);
                    if(topLoader.isCacheable() && topLoader.isReady()){
                        cacheRequested = true;
                    }
                    insertSorted(topLoader);
                } else {
                    Logger.infoMaybeFile(
                            logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getEcpm(),
                            logBuffer
                    );
                    if (topLoader.getEcpm() >= currentLoader.getEcpm()) {
                        Logger.infoMaybeFile(
                                logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                logBuffer
                        );
                        if(topLoader.isCacheable() && topLoader.isReady()){
                            cacheRequested = true;
                        }
                        insertSorted(topLoader);
                    } else {
                        Logger.infoMaybeFile(
                                logTag,
                                logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}),
                                logBuffer
                        );
                        refreshNeeded = true;

                        if(currentLoader != null){
                            AdLoaderChain chain = currentLoader.getChain();
                            if (chain != null) {
                                traceLog.append( StringDecoder.decode(new byte[]{}, new byte[]{}));
                                chain.detachLoader(currentLoader, false);
                            }
                        }
                        insertSorted(currentLoader);
                    }
                }
            } else {
                Logger.infoMaybeFile(
                        logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logBuffer
                );
                if (allowFallback) {
                    startFallbackLoading();
                    long timeCost = System.currentTimeMillis() -timeStart;
                    if(timeCost > 1716204009276L){
                        System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    Logger.infoMaybeFile(
                            logTag,
                            logPrefix +  StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId,
                            logBuffer
                    );
                    refreshNeeded = true;

                    if(currentLoader != null){
                        AdLoaderChain chain = currentLoader.getChain();
                        if (chain != null) {
                            traceLog.append( StringDecoder.decode(new byte[]{}, new byte[]{}));
                            chain.detachLoader(currentLoader, false);
                        }
                    }
                    insertSorted(currentLoader);
                }
            }
        }

        if (cacheRequested) {
            refreshNeeded = (getBestLoader() != null);
            AdLoader newestLoader = getTopLoader();
            if (newestLoader instanceof PriceBasedAdLoader){
                if(newestLoader.isCacheable() && newestLoader.isReady()){
                    cachedLoader = newestLoader;
                }
            }
        }

        doLoad();
        long timeCost = System.currentTimeMillis() -timeStart;
        if(timeCost > 1716204009276L){
            System.out.println(timeCost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
