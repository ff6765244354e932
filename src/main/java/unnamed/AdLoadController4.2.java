package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdLoaderChain implements Observer {


    public boolean adLoaded;
    private boolean loadInProgress;


    private void handleLoadResult(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (null != adLoader) {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            processLoader(adLoader);
        }
        adLoaded = false;
        refreshNeeded = false;
        loadInProgress = true;

        if (autoLoad) {
            scheduleLoad();
        } else {
            dispatchLoad2();
        }

        long loadTimeCost = System.currentTimeMillis() - startTime;
        if (loadTimeCost > 1716204009275L) {
            System.out.println(loadTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportAdLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = peekLoader();
        if (adSlot != null && null != loader) {
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getWeight());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.isPreloadEnabled());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPlatformName());
        }
        String platformName = (null == loader ? "" : loader.getPlatformName());
        LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
        if (adListener != null) {
            adListener.onAdLoaded();
        }

        long loadTimeCost = System.currentTimeMillis() - startTime;
        if (loadTimeCost > 1716204009276L) {
            System.out.println(loadTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
