package unnamed;
import android.os.Message;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController4 extends AdLoaderChain implements Observer {
    private static final int MAX_ATTEMPTS = 25;
    public boolean preloadEnabled;
    private AdLoader cachedLoader;
    public boolean bidWaiting;
    private boolean closed = false;
    public boolean bidding;
    public AdLoaderBase adResult;
    public AdLoaderChain nextLoader;
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();

    private void reportLoaded() {
        long start = System.currentTimeMillis();
        if (adSlot != null) {
            AdLoader loader = peekLoader();
            if (loader != null) {
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + loader.getAdSource().getSourceName());
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + loader.getPlacementId());
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + loader.getAdTypeName());
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + adSlot.getSummary());
                adSlot.appendLog(StringCipher.decode(new byte[]{}, new byte[]{})
                        + loader.getAdPlatform());
            }
        }
        if (adListener != null) {
            AdLoader loader = peekLoader();
            String source = loader != null ? loader.getAdPlatform() : "";
            LogHelper.infoMaybeFile(logTag,
                    logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + source
                            + StringCipher.decode(new byte[]{}, new byte[]{}),
                    sortEnabled);
            adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyResult(AdEvent adEvent) {
        long start = System.currentTimeMillis();
        applyBidPrice(adEvent.weight);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoading() {
        long start = System.currentTimeMillis();
        bidWaiting = true;
        LogHelper.infoMaybeFile(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}),
                sortEnabled);
        handleLoadResult(cachedLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009276L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoadingFor(AdLoader loader) {
        long start = System.currentTimeMillis();
        bidWaiting = true;
        LogHelper.infoMaybeFile(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}),
                sortEnabled);
        handleLoadResult(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009276L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void refreshState() {
        long start = System.currentTimeMillis();
        LogHelper.debugChunked(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
        boolean ready = preloadEnabled || isChainReady2();
        boolean slotValid = nextLoader == null
                || (bidding && adResult == null)
                || (adResult != null && (adResult.isChainValid() || adResult.reportEnabled));
        LogHelper.debugChunked(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + ready
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + slotValid);
        if (ready && slotValid) {
            getAdSlot().removeCache(cacheKey);
            LogHelper.debugChunked(logTag,
                    logPrefix
                            + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Map getLoaderFlags(AdLoadController4 controller) {
        long start = System.currentTimeMillis();
        Map<AdLoader, Boolean> flags = controller.loaderFlags;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009276L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return flags;
    }

    private void scheduleLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        Message message = Message.obtain(resultHandler, 1, loader);
        resultHandler.sendMessageDelayed(message, lastUpdateTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader findBestLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader current = headLoader;
        AdLoader best = null;
        while (true) {
            if (current == null) {
                // end of the chain: fall back to the best finished loader
                current = best;
                break;
            }
            if (current != loader) {
                if (current.isBidLoader() && current.isBidSuccess()) {
                    if (best == null && current.ecpm != null) {
                        break;
                    }
                    Double price = current.ecpm;
                    if (price != null && price > best.ecpm) {
                        break;
                    }
                }
                if (current.loadFinished && current.loadSucceeded) {
                    if (best != null || current.ecpm == null) {
                        Double price = current.ecpm;
                        if (price != null && price > best.ecpm) {
                            best = current;
                        }
                    } else {
                        best = current;
                    }
                }
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    private boolean allLoadersDone() {
        long start = System.currentTimeMillis();
        AdLoader current = headLoader;
        while (current != null) {
            if (current.isBidLoader() && current.isBidSuccess() && current.isPendingShow()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009275L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (!current.loadFinished) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009275L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (current.loadSucceeded) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009275L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void finishChain() {
        long start = System.currentTimeMillis();
        if (closed) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.info(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader winner = getTopLoader();
        if (winner == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader current = headLoader;
        while (current != null) {
            if (current == winner) {
                current = current.getNextLoader();
            } else {
                if (current.isBidLoader() && current.isBidSuccess()) {
                    current.notifyLoss(winner);
                } else if (current.isBidLoader() && current.loadFinished && current.loadSucceeded) {
                    current.notifyLoss(winner);
                }
                current = current.getNextLoader();
            }
        }
        clearLoaders(false);
        insertSorted(winner);
        LogHelper.info(logTag,
                logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
        closed = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader pickBestLoader() {
        long start = System.currentTimeMillis();
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009275L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader current = headLoader;
        AdLoader best = null;
        while (current != null) {
            if (canShowLoader(current)) {
                // keep the showable loader with the highest price
                if (best != null || current.ecpm == null) {
                    Double price = current.ecpm;
                    if (price == null || !(price > best.ecpm)) {
                        current = current.getNextLoader();
                        continue;
                    }
                }
                best = current;
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009275L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    private void setLoaderActive(AdLoader loader) {
        long start = System.currentTimeMillis();
        loader.setActive(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009274L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
