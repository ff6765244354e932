/*
 * A price-bidding ad loader, left abstract so subclasses supply the platform-specific load and bid
 * hooks. initialize stores the unit id, price, tag and session, sets the ecpm, stamps the load
 * time and dispatches loaded. onHigherBidResult and onLowerBidResult then record the other loader,
 * turn a price into cents and call the subclass hook. Both computeFloorPrice and
 * convertPriceToCents read their rates from AdConfigManager. The floor price depends on getEcpm,
 * which initialize sets, so initialize should run before a bid result arrives.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class PriceBasedAdLoader extends AdLoader {

    /**
     * Set by onHigherBidResult; computeFloorPrice reads it as the price cap.
     */
    public AdLoader topLoader;
    /**
     * Set by onLowerBidResult; its ecpm is the source of adPriceCents.
     */
    public AdLoader bottomLoader;
    public String adUnitId;
    public String sessionId;
    public Double bidPrice;
    /**
     * Result of computeFloorPrice, stored on a higher-bid result and then reported.
     */
    public int ecpmFloorCents;
    /**
     * Result of convertPriceToCents on the bottom loader's ecpm, stored on a lower-bid result.
     */
    public int adPriceCents;
    @Deprecated
    public boolean isWinning;

    public String sdkTag;

    public AdLoader nextLoader;

    public PriceBasedAdLoader(Context context, AdProvider adRequest, PositionConfigBean.PositionConfigItem configItem, AdListener4 listener, AdCallback adContainer, String adPositionId) {
        super(context, adRequest, configItem, listener, adContainer, adPositionId);
    }

    /**
     * The inherited prepareLoad runs before the subclass finishLoading.
     */
    public void onLoadStart() {
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(TAG_PREFIX_PLACEHOLDER, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        prepareLoad();
        finishLoading();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009273L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009273L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009273L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public void onHigherBidResult(AdLoader farLarkLoader) {
        long startTime = System.currentTimeMillis();
        super.onHigherBidResult(farLarkLoader);
        // Outside the bidding state, only the superclass handling runs and no field changes.
        if (isBidding()) {
            isWinning = true;
            this.setBidStatus(4);
            setLoadStatus(8);

            // Must be set before computeFloorPrice, which reads topLoader as the price cap.
            topLoader = farLarkLoader;

            ecpmFloorCents = computeFloorPrice();
            LogHelper.debugChunked(TAG_PREFIX_PLACEHOLDER, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmFloorCents + StringDecoder.decode(new byte[]{}, new byte[]{}));

            prepareHigherBid();

            LogHelper.debugChunked(TAG_PREFIX_PLACEHOLDER, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmFloorCents);

            // Reported only when sdkTag is non-empty; the lower-bid path checks sessionId instead.
            if (!TextUtils.isEmpty(sdkTag)) {
                EventReporter6.reportResult(adDebugger, true, ecpmFloorCents);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009273L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onLowerBidResult(AdLoader clockworkLoader) {
        long startTime = System.currentTimeMillis();
        super.onLowerBidResult(clockworkLoader);
        if (isBidding()) {
            isWinning = false;
            this.setBidStatus(8);
            setLoadStatus(4);

            bottomLoader = clockworkLoader;
            // The price is taken from the other loader's ecpm, not this loader's own.
            adPriceCents = convertPriceToCents(bottomLoader.getEcpm());

            LogHelper.debugChunked(TAG_PREFIX_PLACEHOLDER, StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPriceCents + StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogHelper.debugChunked(TAG_PREFIX_PLACEHOLDER, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPriceCents + StringDecoder.decode(new byte[]{}, new byte[]{}));

            prepareLowerBid();

            LogHelper.debugChunked(TAG_PREFIX_PLACEHOLDER, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPriceCents);

            // The message is recorded only when force refresh is off.
            if (!AdConfigManager.getInstance().isForceRefresh()) {
                recordMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(sessionId)) {
                EventReporter6.reportResult(adDebugger, false, adPriceCents);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009273L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the price both in bidPrice and through setEcpm, so the later floor computation sees
     * it. SystemClock.uptimeMillis gives a time since boot, not wall-clock time.
     */
    public void initialize(String adcontainerid, Double ecpm, String sdkTag, String sessionId) {
        long startTime = System.currentTimeMillis();
        this.adUnitId = adcontainerid;
        this.bidPrice = ecpm;
        this.sdkTag = sdkTag;
        this.sessionId = sessionId;
        setEcpm(ecpm);
        refreshState();
        adDebugger.setLoadTimestamp(SystemClock.uptimeMillis());
        LogHelper.debugChunked(TAG_PREFIX_PLACEHOLDER, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bidPrice);
        dispatchLoaded();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009273L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void finishLoading();

    public abstract void prepareHigherBid();

    public abstract void prepareLowerBid();

    // Floor in cents: own price lowered by a random 1-5 cents, capped at the top loader's price plus the floor rate
    public int computeFloorPrice() {
        long startTime = System.currentTimeMillis();
        BigDecimal bigDecimalCeilRate = AdConfigManager.getInstance().getFloorRate();
        // Math.random() lies in [0,1), so 1 + random*5 lies in [1,6) and its floor is a whole
        // number from 1 to 5.
        double randomPrice = Math.floor(1 + Math.random() * (5 - 1 + 1));
        double topDataPrice, selfDataPrice, tempEcpmFloor;

        if (topLoader != null) {
            topDataPrice = topLoader.getEcpm();
        } else {
            // Without a top loader, the cap becomes this loader's own price plus the rate.
            topDataPrice = getEcpm();
        }
        selfDataPrice = getEcpm();

        // Example: own price 10, top price 5, rate 0.5 gives min(10 - 0.01*r, 5.5) = 5.5, which
        // becomes 550 cents below.
        double _tempEcpmFloor = Math.min((selfDataPrice - 0.01 * randomPrice), topDataPrice + bigDecimalCeilRate.doubleValue());

        // intValue drops the fraction toward zero after scaling to cents.
        tempEcpmFloor = BigDecimal.valueOf(_tempEcpmFloor).multiply(BigDecimal.valueOf(100)).intValue();

        // A low own price can make the value negative, for example own price 0.02 minus 5 cents;
        // such results are clamped to 0.
        tempEcpmFloor = Math.max(0, tempEcpmFloor);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009273L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (int) tempEcpmFloor;
    }

    // Adds the ceil rate, drops the fraction and converts to cents
    public int convertPriceToCents(double ecpm) {
        long startTime = System.currentTimeMillis();
        BigDecimal bigDecimalFloorRate = AdConfigManager.getInstance().getCeilRate();
        // Example: ecpm 12.34 and rate 0.5 give 12.84, then 12 after RoundingMode.DOWN, then 1200
        // cents, so the result is always a multiple of 100; DOWN truncates toward zero, so -1.5
        // becomes -1.
        BigDecimal bigDecimalEcpm = BigDecimal.valueOf(ecpm).add(bigDecimalFloorRate).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009273L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bigDecimalEcpm.intValue();
    }
}
