/*
 * Loads and shows a KsAdSDK reward video ad for one ad position, and turns the SDK's callbacks
 * into calls on the slot's AdListener4 and AdStatInfo. finishLoading hands loadRewardAd to
 * runWhenSdkReady. The load callback keeps the first returned ad in rewardVideoAd; on an error or
 * an empty result it calls reset and then onLoadFailed. showAd only acts after a successful load:
 * it installs an interaction listener, sets orientation and sound, registers cacheKey and
 * cacheTags with the ActivityAdWrapper singleton, and then starts playback. The static accessors
 * let the anonymous callbacks read and write the slot's fields, and getResponseJson reads the
 * loaded ad's AdInfo by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reward video loader built on KsBiddingAdLoader. positionId, adListener, adDebugger and soundMode
 * come from the superclass; this class adds the loaded ad, plus the key and tags it shares with
 * ActivityAdWrapper.
 */
public class RewardVideoAdSlot extends KsBiddingAdLoader {
    /**
     * Per-instance key built in the constructor. showAd registers it with putRules, and releaseKey
     * receives it when playback starts or fails, so all three calls see the same string.
     */
    private String cacheKey;
    /**
     * Tag list handed to putRules together with cacheKey. The constructor adds its only entry, and
     * no code in this class changes it afterwards.
     */
    private ArrayList<String> cacheTags;
    /**
     * First ad from the latest successful load. It stays null until onRewardVideoAdLoad stores
     * one, and showAd does nothing while it is null. getResponseJson dereferences it without a
     * check, so call that method only after a load has succeeded.
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Static accessor used by the anonymous SDK callbacks. Like every other getPositionIdFor
     * variant below, it only returns the inherited positionId field, so the variants all give the
     * same value.
     */
    public static String getPositionId(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the inherited adDebugger field. getStatsReporterForClick, ForClose, ForPlay and
     * ForShow return the same object, so a flag set through one of them is visible through all of
     * them.
     */
    public static AdStatInfo getStatsReporter(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdSlot.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Returns the inherited adListener field, as every getListenerFor variant does. The callbacks
     * null-check the listener through one variant and call it through another, which is consistent
     * only because all of them read this one field.
     */
    public static AdListener4 getListener(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Gives the play-error callback the position id it logs with the two SDK error codes.
     */
    public static String getPositionIdForError(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getListenerForSkip(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener4 getListenerForReward(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Lets the interaction callbacks release the same key that showAd registered with putRules.
     */
    public static String getCacheKey(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.cacheKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getListenerForPlay(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Calls the superclass reset when the SDK reports a load error. This happens just before
     * setLoadErrorOnError reports the failure.
     */
    public static void retryLoad(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdSlot.reset();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same reset call as retryLoad. It is used on the path where the SDK reports a load but
     * delivers no usable first ad.
     */
    public static void retryLoadAfterEmpty(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdSlot.reset();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the load error text to onLoadFailed. setLoadErrorOnEmpty does the same for the
     * empty-result path, so both kinds of load failure reach the superclass through this one
     * method.
     */
    public static void setLoadErrorOnError(RewardVideoAdSlot rewardVideoAdSlot, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdSlot.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLoadErrorOnEmpty(RewardVideoAdSlot rewardVideoAdSlot, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdSlot.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the playback error text with setErrorMessage. Only onVideoPlayError uses it,
     * alongside notifyError, which reports the same codes to the listener.
     */
    public static void setPlayErrorOnVideo(RewardVideoAdSlot rewardVideoAdSlot, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdSlot.setErrorMessage(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads rewardVideoAd. onRewardVideoAdLoad calls it right after setRewardVideoAd, so there it
     * returns the ad just stored.
     */
    public static KsRewardVideoAd getRewardVideoAd(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        KsRewardVideoAd ksRewardVideoAd = rewardVideoAdSlot.rewardVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksRewardVideoAd;
    }

    /**
     * Assigns rewardVideoAd and returns the same argument, so the call can be used as an
     * expression. Each successful load overwrites whatever ad an earlier load stored.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoAdSlot rewardVideoAdSlot, KsRewardVideoAd ksRewardVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdSlot.rewardVideoAd = ksRewardVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksRewardVideoAd;
    }

    public static AdListener4 getListenerForShow(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener4 getListenerForLoad(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Supplies the position id that the skip-to-end callback logs.
     */
    public static String getPositionIdForVideoEnd(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getPositionIdForVideoPlay(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getPositionIdForStart(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getPositionIdForClick(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getListenerForRewardVerify(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener4 getListenerForSkipCheck(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static String getPositionIdForDismiss(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getListenerForDismiss(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener4 getListenerForClick(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener4 getListenerForClickCheck(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener4 getListenerForClose(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdStatInfo getStatsReporterForClick(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdSlot.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    public static AdStatInfo getStatsReporterForClose(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdSlot.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    public static AdListener4 getListenerForRewardCallback(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Supplies the position id that the reward-verify callback logs before granting the reward.
     */
    public static String getPositionIdForVerify(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getListenerForVerify(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener4 getListenerForDismissClose(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener4 getListenerForPlayStart(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdStatInfo getStatsReporterForPlay(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdSlot.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    public static AdListener4 getListenerForRewardGrant(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static String getPositionIdForReward(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdStatInfo getStatsReporterForShow(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdSlot.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    public static String getPositionIdForVerifyStep(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used only for the null check before onAdLoaded; the call itself goes through
     * getListenerForLoad, which returns the same field.
     */
    public static AdListener4 getListenerForAdLoaded(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = rewardVideoAdSlot.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static String getPositionIdForSkip(RewardVideoAdSlot rewardVideoAdSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdSlot.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * cacheKey joins a decoded prefix, the position type and this object's hashCode. Two slots for
     * the same position type therefore get different keys whenever their hash codes differ: type T
     * with hash code H gives the prefix, then T, then H.
     */
    public RewardVideoAdSlot(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener2, AdCallback adCallback, String str) {
        super(context, adProvider, positionConfigItem, adListener2, adCallback, str);
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        this.cacheTags = new ArrayList<>();
        // The single tag is added once here, and showAd sends this same list with cacheKey on
        // every show.
        this.cacheTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always reports the slot as available, without checking whether an ad has loaded or is still
     * enabled. showAd performs its own check before playing.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Throws if no ad has loaded, because rewardVideoAd is then null. It also throws if the ad's
     * runtime class does not itself declare the named field, since getDeclaredField ignores
     * superclasses, or if the value is not an AdInfo. The declared Throwable must be handled by
     * callers.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps the ad info in a private field, read here by reflection
        Field declaredField = this.rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible the reflective get would throw IllegalAccessException for a
        // non-public field.
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(this.rewardVideoAd);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Does not load directly. It passes a Runnable to the superclass's runWhenSdkReady, and
     * loadRewardAd runs whenever that method runs the Runnable.
     */
    @Override
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(new Runnable() {
            @Override
            public final void run() {
                RewardVideoAdSlot.this.loadRewardAd();
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, so any gating of loads has to happen outside this class.
     */
    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds the request from the superclass's buildScene and registers a listener with the SDK
     * load manager. The outcome is reported only through the three callbacks below, never through
     * a return value.
     */
    private void loadRewardAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.error(RewardVideoAdSlot.getPositionIdForSkip(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                RewardVideoAdSlot.retryLoad(RewardVideoAdSlot.this);
                RewardVideoAdSlot.setLoadErrorOnError(RewardVideoAdSlot.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009952L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009952L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.error(RewardVideoAdSlot.getPositionId(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first element
                // all take the failure path: the same reset-then-onLoadFailed sequence as onError,
                // but with a fixed decoded message instead of an SDK code.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // The ad is stored before getMediaExtraInfo is read through getRewardVideoAd,
                    // so that read sees the new ad rather than a previous one.
                    RewardVideoAdSlot.setRewardVideoAd(RewardVideoAdSlot.this, list.get(0));
                    RewardVideoAdSlot rewardVideoAdSlot = RewardVideoAdSlot.this;
                    rewardVideoAdSlot.onExtraInfo(RewardVideoAdSlot.getRewardVideoAd(rewardVideoAdSlot).getMediaExtraInfo());
                    // onExtraInfo has already been called by the time the listener hears of the
                    // load. A null listener only skips the notification; the ad stays stored.
                    if (RewardVideoAdSlot.getListenerForAdLoaded(RewardVideoAdSlot.this) != null) {
                        RewardVideoAdSlot.getListenerForLoad(RewardVideoAdSlot.this).onAdLoaded();
                    }
                } else {
                    RewardVideoAdSlot.retryLoadAfterEmpty(RewardVideoAdSlot.this);
                    RewardVideoAdSlot.setLoadErrorOnEmpty(RewardVideoAdSlot.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009952L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        KsRewardVideoAd ksRewardVideoAd = this.rewardVideoAd;
        if (ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable() && activity != null) {
            // A new interaction listener is installed on each show, replacing any earlier one.
            // Every callback reads the slot's current fields through the static accessors at the
            // moment it fires.
            this.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    LogHelper.info(RewardVideoAdSlot.getPositionIdForClick(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdSlot.getListenerForClickCheck(RewardVideoAdSlot.this) != null) {
                        // The tap state from ActivityAdWrapper is copied into the stats object
                        // before the listener's onAdClicked, so the listener already sees it set.
                        RewardVideoAdSlot.getStatsReporterForClick(RewardVideoAdSlot.this).setFlagged(ActivityAdWrapper.getInstance().isTapped());
                        RewardVideoAdSlot.getListenerForClick(RewardVideoAdSlot.this).onAdClicked();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    LogHelper.info(RewardVideoAdSlot.getPositionIdForDismiss(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdSlot.getListenerForDismiss(RewardVideoAdSlot.this) != null) {
                        // Same pattern as the click callback: the stats flag is set first, then
                        // beforeAdClosed runs, then onAdClosed, in that order.
                        RewardVideoAdSlot.getStatsReporterForClose(RewardVideoAdSlot.this).setFlagged(ActivityAdWrapper.getInstance().isTapped());
                        RewardVideoAdSlot.getListenerForDismissClose(RewardVideoAdSlot.this).beforeAdClosed();
                        RewardVideoAdSlot.getListenerForClose(RewardVideoAdSlot.this).onAdClosed();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // The key registered in showAd is released here, as it also is on play start,
                    // so both the start path and the failure path release it.
                    ActivityAdWrapper.getInstance().releaseKey(RewardVideoAdSlot.getCacheKey(RewardVideoAdSlot.this));
                    LogHelper.info(RewardVideoAdSlot.getPositionIdForError(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    // setErrorMessage receives both SDK codes joined by a separator. notifyError
                    // receives the first code as its number and only the second code in its
                    // message text.
                    RewardVideoAdSlot.setPlayErrorOnVideo(RewardVideoAdSlot.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    RewardVideoAdSlot.this.notifyError(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long j) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    LogHelper.info(RewardVideoAdSlot.getPositionIdForVideoEnd(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The listener learns only that the video was skipped, through onSkippedVideo.
                    if (RewardVideoAdSlot.getListenerForSkipCheck(RewardVideoAdSlot.this) != null) {
                        RewardVideoAdSlot.getListenerForSkip(RewardVideoAdSlot.this).onSkippedVideo();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    LogHelper.info(RewardVideoAdSlot.getPositionIdForStart(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // releaseKey's boolean result goes to setEnabled, and addUnique's result for
                    // the strategy name goes to setMarked. Both are stored on the same stats
                    // object before the listener's onVideoStarted runs.
                    boolean releaseKey = ActivityAdWrapper.getInstance().releaseKey(RewardVideoAdSlot.getCacheKey(RewardVideoAdSlot.this));
                    RewardVideoAdSlot.getStatsReporter(RewardVideoAdSlot.this).setEnabled(releaseKey);
                    boolean addUnique = ActivityAdWrapper.getInstance().addUnique(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardVideoAdSlot.getStatsReporterForShow(RewardVideoAdSlot.this).getStrategyName());
                    RewardVideoAdSlot.getStatsReporterForPlay(RewardVideoAdSlot.this).setMarked(addUnique);
                    if (RewardVideoAdSlot.getListenerForPlay(RewardVideoAdSlot.this) != null) {
                        RewardVideoAdSlot.getListenerForPlayStart(RewardVideoAdSlot.this).onVideoStarted();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    LogHelper.info(RewardVideoAdSlot.getPositionIdForVerify(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This is the only callback that grants the reward through onAdRewarded; the
                    // step and extra-reward callbacks below do not call it.
                    if (RewardVideoAdSlot.getListenerForVerify(RewardVideoAdSlot.this) != null) {
                        RewardVideoAdSlot.getListenerForRewardGrant(RewardVideoAdSlot.this).onAdRewarded();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i2) {
                    // Step-by-step reward progress is received but leads to no listener call.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    LogHelper.info(RewardVideoAdSlot.getPositionIdForVerifyStep(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // Only extra reward type 1 is forwarded, as an AdEvent built with null. Every
                    // other type is logged as a warning and goes no further.
                    if (i == 1) {
                        if (RewardVideoAdSlot.getListenerForRewardVerify(RewardVideoAdSlot.this) != null && (RewardVideoAdSlot.getListenerForReward(RewardVideoAdSlot.this) instanceof AdListener4)) {
                            ((AdListener4) RewardVideoAdSlot.getListenerForRewardCallback(RewardVideoAdSlot.this)).notifyEvent(new AdEvent(null));
                        }
                    } else {
                        LogHelper.warn(RewardVideoAdSlot.getPositionIdForReward(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    LogHelper.info(RewardVideoAdSlot.getPositionIdForVideoPlay(RewardVideoAdSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Playback reaching its end is reported as onVideoFinished. This is separate
                    // from the reward, which is granted only through onRewardVerify.
                    if (RewardVideoAdSlot.getListener(RewardVideoAdSlot.this) != null) {
                        RewardVideoAdSlot.getListenerForShow(RewardVideoAdSlot.this).onVideoFinished();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009952L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Playback is fixed to portrait.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            int i = this.soundMode;
            // soundMode 0 leaves the SDK's default sound setting. 1 turns sound off, and any other
            // value, such as 2, turns it on, because setVideoSoundEnable receives i != 1.
            if (i != 0) {
                build.setVideoSoundEnable(i != 1);
            }
            // Registering before showRewardVideoAd means cacheKey is already in place when the
            // play-start or play-error callbacks release it.
            ActivityAdWrapper.getInstance().putRules(this.cacheKey, this.cacheTags);
            this.rewardVideoAd.showRewardVideoAd(activity, build);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a playback error to the listener as an AdPlatformInfo carrying the code and the
     * message. With no listener set, nothing is reported. Called from onVideoPlayError.
     */
    public void notifyError(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener2 = this.adListener;
        if (adListener2 != null) {
            if (adListener2 instanceof AdListener4) {
                ((AdListener4) adListener2).notifyErrorInfo(new AdPlatformInfo(i, str));
            } else {
                adListener2.onAdFailed(str);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009953L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
