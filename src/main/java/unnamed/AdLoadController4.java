package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController4 extends AdLoaderChain implements Observer {
    private AdLoader pendingLoader;
    private boolean closed = false;
    public static final int MSG_LOADER_RESULT = 1;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoadController4(AdConfig2 adConfig) {
        super(adConfig);
    }
    public final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTs = System.currentTimeMillis();
            if (msg.what == MSG_LOADER_RESULT) {
                final AdLoader loader = (AdLoader) msg.obj;
                getLoaderFlags(AdLoadController4.this).put(loader, Boolean.TRUE);
                String msgSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + msgSuffix, sortEnabled);
            }
            long takenDebug = System.currentTimeMillis() - startTs;
            if (takenDebug > 1716204009274L) {
                System.out.println(takenDebug + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();
    private boolean loadInProgress;
    private static final int MAX_ATTEMPTS = 25;
    private AdStrategy2 strategy;
    private double bidPrice = -1;
    private boolean cacheRequested;
    public static final int NO_LOADER = -1;

    // Stores the result, then either logs that nothing can be loaded or continues loading.
    private void onAdResultReceived(AdLoaderBase adResult) {
        long beginTime = System.currentTimeMillis();
        this.adResult = adResult;
        bidding = true;
        allowFallback = adResult == null || (currentLoader = adResult.getFirstLoader()) == null;

        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!isChainValid() && !preloadEnabled) {
            LogHelper.infoMaybeFile(logTag, logPrefix + text, sortEnabled);
        } else if (autoLoad) {
            scheduleLoad();
        } else {
            dispatchLoad2();
        }
        long took = System.currentTimeMillis() - beginTime;
        if (took > 1716204009275L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean adLoaded;
    public AdLoaderBase adResult;
    public boolean allowFallback;
    private AdLoader cachedLoader;
    public AdLoader currentLoader;
    public boolean loadFailed = false;
    public boolean bidding;
    public boolean bidWaiting;
    public AdLoaderChain nextLoader;
    public boolean preloadEnabled;

    // Walks at most MAX_ATTEMPTS loaders of the chain; true only if every one has finished without success.
    private boolean isChainExhausted() {
        long beginTime = System.currentTimeMillis();
        AdLoader current = headLoader;
        int remaining = MAX_ATTEMPTS;
        while (current != null && remaining > 0) {
            if (!current.finished) {
                long took = System.currentTimeMillis() - beginTime;
                if (took > 1716204009275L) {
                    System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (current.succeeded) {
                long took = System.currentTimeMillis() - beginTime;
                if (took > 1716204009275L) {
                    System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getNextLoader();
            remaining--;
        }
        if (remaining == 0 && LogHelper.isEnabled()) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.debugWithThrowable(logTag, logPrefix + text, new Throwable());
        }
        long took = System.currentTimeMillis() - beginTime;
        if (took > 1716204009275L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void doLoad() {
        long startTime = System.currentTimeMillis();
        String text;
        AdLoader peek = peekLoader();
        if (peek != null) {
            if (peek.isBidding() || peek.isFromCache()) {
                connectLoaders(peek, currentLoader);
            }
            peek.markSelected();
        }
        String msg = "";
        if (peek != null) {
            msg
                    = StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getAdType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        text = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text + msg, sortEnabled);
        text = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text, sortEnabled);
        onChainEmpty();
        refreshChain(peek);
        peek = peekLoader();
        msg = "";
        if (peek != null) {
            msg
                    = StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getAdType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        text = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text + msg, sortEnabled);
        ThreadHelper.runOnMain(() -> reportLoadSuccess());
        adLoaded = true;
        if (adSlot != null) {
            adSlot.notifyPosition(adKey);
        }
        msg = "";
        peek = peekLoader();
        if (peek != null) {
            msg = peek.getPositionId();
        }
        text = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text, sortEnabled);
        long took = System.currentTimeMillis() - startTime;
        if (took > 1716204009275L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoaderLoaded(AdLoader loader) {
        long beginTime = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.infoMaybeFile(logTag, logPrefix + text, sortEnabled);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long took = System.currentTimeMillis() - beginTime;
        if (took > 1716204009276L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
