package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class AdLoadController4 extends AdLoaderChain implements Observer {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdLoaderChain nextLoader;
    public boolean preloadEnabled;
    public boolean bidding;
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();

    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaderStarted(AdLoader adLoader) {
        long st = System.currentTimeMillis();
        String logMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                logPrefix, adLoader.getIndex(), adLoader.adPositionId, adLoader.getSourceId(), adLoader.getAdSource().getName());
        LogHelper.infoMaybeFile(logTag, logMsg, sortEnabled);
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getSourceId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getCodeId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (autoLoad) {
            dispatchLoader(adLoader);
        } else {
            onLoadFinished(adLoader);
        }

        if (!preloadEnabled || bidding) {
            onChainEmpty();
        }

        setLoaderActive(adLoader);

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchLoad2() {
        long st = System.currentTimeMillis();

        ThreadHelper.postMain(() -> dispatchLoad(), false);

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long st = System.currentTimeMillis();

        super.release();
        if (nextLoader != null) nextLoader.release();
        mainHandler.removeCallbacksAndMessages(null);
        resultHandler.removeCallbacksAndMessages(null);

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void connectLoaders(AdLoader prevLoader, AdLoader nextLoader);

    public boolean isChainReady2() {
        long st = System.currentTimeMillis();

        AdLoader adLoader = headLoader;
        // walk at most 25 loaders of the chain
        int b = 25;
        while (adLoader != null && b > 0) {
            boolean result = adLoader.isReady() && Boolean.TRUE.equals(loaderFlags.get(adLoader));
            if (!adLoader.finished && !result) {
                long ft = System.currentTimeMillis() - st;
                if (ft > 1716204009275L) {
                    System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            b--;
            adLoader = adLoader.getNext();
        }

        if (b == 0 && LogHelper.isEnabled()) {
            LogHelper.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {
        long st = System.currentTimeMillis();

        if (!(arg instanceof AdResult)) {
            long ft = System.currentTimeMillis() - st;
            if (ft > 1716204009275L) {
                System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdResult adResult = (AdResult) arg;
        String tag = adResult.event;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (autoLoad) {
                scheduleLoad();
            } else {
                dispatchLoad2();
            }
            onChainEmpty();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            appendLogBuffer(adResult.adInfo);
            onAdResultReceived(adResult.adInfo);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.weight);
            ThreadHelper.runOnMain(() -> applyResult(adResult));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (autoLoad) {
                scheduleLoad();
            } else {
                dispatchLoad2();
            }
        }

        long ft = System.currentTimeMillis() - st;
        if (ft > 1716204009275L) {
            System.out.println(ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
