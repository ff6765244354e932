/*
 * Ties one ad position to the chain controller it extends. The constructor builds a key from
 * placementId, registers the position key with the shared adChainStore and creates an AdListLoader
 * that is handed this controller. The position config is held both here and in that loader, and
 * setPositionConfig updates both. Each method times its own work and prints only when the elapsed
 * milliseconds exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public abstract class AbstractAdController extends ChainAdController {
    public Settings2 adContext;
    public PositionConfigBean positionConfig;
    public final String adKey2;

    public AbstractAdController(Settings2 adContext, PositionConfigBean positionConfig) {
        super(adContext, positionConfig);
        // placementId is read from the superclass, so super(...) must already have set it before
        // this concatenation runs.
        this.adKey2 = StringDecoder.decode(new byte[] {}, new byte[] {}) + placementId;
        this.positionKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        this.adContext = adContext;
        this.positionConfig = positionConfig;
        // Registration reads positionKey, so it has to follow the assignment above.
        this.adChainStore.register(this.positionKey);
        // The loader is created last, so the controller it receives already has its keys and
        // config assigned.
        this.adRequester = new AdListLoader(this, positionConfig, adContext, needsRefresh());
    }

    @Override
    public void onFinish() {
        long start = System.currentTimeMillis();
        super.onFinish();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String getLogPrefix() {
        long start = System.currentTimeMillis();
        String prefix = this.adKey2;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return prefix;
    }

    public void setExpireTime(long expireTime) {
        long start = System.currentTimeMillis();
        // The value is passed unchanged to the superclass as the last-update time, with no
        // conversion or offset.
        setLastUpdateTime(expireTime);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        long start = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        // Forwarding to adRequester keeps the loader's config equal to this field. Setting only
        // the field would leave later requests using the old config.
        this.adRequester.setPositionConfig(positionConfig);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public boolean hasCachedAd() {
        long start = System.currentTimeMillis();
        // The result is true when there is no config at all or the config reports empty, and false
        // otherwise. No stored ad is consulted.
        boolean hasCached = this.positionConfig == null || this.positionConfig.isEmpty();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return hasCached;
    }
}
