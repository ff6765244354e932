package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderAdapter extends AdResult {

    public AdLoaderAdapter(Settings2 settings) {
        super(settings);
        String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String batch;
        if (AdSwitchConfig.isBatch()) {
            batch = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isTimed()) {
            batch = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isCreationTracked()) {
            batch = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isExtraJsonEnabled()) {
            batch = StringDecoder.decode(new byte[]{}, new byte[]{});
            logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            batch = "";
        }
        this.logPrefix = logTag2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + settings.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.level + StringDecoder.decode(new byte[]{}, new byte[]{}) + batch + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canLoad() {
        long now = System.currentTimeMillis();
        boolean result = false;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity, int channelType) {
        long now = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean refreshChain(final AdLoader matchedLoader) {
        long now = System.currentTimeMillis();
        boolean result = false;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        long now2 = System.currentTimeMillis();
        if (!loader.isAvailable()) {
            LogHelper.info(logTag, this.logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long now = System.currentTimeMillis();
            long diff = now - now2;
            if (diff > 1716204009301L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.appendLoader(loader);
        long now = System.currentTimeMillis();
        long diff = now - now2;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded(AdLoader newLoader) {
        long now = System.currentTimeMillis();
        LogHelper.infoMaybeFile(logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.listener);
        if (this.cachedLoader == null) {
            cacheLoader(this.adKey, newLoader);
        } else {
            this.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeFromChain(newLoader, false);
            cacheLoader(this.adKey, newLoader);
            insertSorted(newLoader);
        }
        super.onAdLoaded(newLoader);
        long now2 = System.currentTimeMillis();
        long diff = now2 - now;
        if (diff > 1716204009301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
