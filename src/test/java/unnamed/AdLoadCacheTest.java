package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

/** A platform's cooldown between loads of one source, from the global config; bidding sources only where it says so. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadCacheTest {

    static class Platform extends AdProvider {
        @Override
        public void startLoad(Context context, AdConfig2 config) {
        }

        @Override
        public String getAdKey() {
            return "platformA";
        }
    }

    static class Source extends AdLoader {
        Source(boolean bidding) {
            super(null, new Platform(), new PositionConfigBean.PositionConfigItem(), null, null, "position1");
            this.bidding = bidding;
        }

        @Override
        public void loadAd() {
        }

        @Override
        public void showAd(Activity activity) {
        }
    }

    @Test
    public void sourceCoolsDownAfterLoadUnlessBiddingIsNotCovered() {
        AdConfig5.PlatformCommon platform = new AdConfig5.PlatformCommon();
        platform.platform = "platformA";
        platform.cooldown = 30;
        platform.requireBidding = false;
        AdConfig5.AdPositionPlatform position = new AdConfig5.AdPositionPlatform();
        position.ADPositionId = "position1";
        position.Platforms = Collections.singletonList(platform);
        AdConfig5 config = new AdConfig5();
        config.AdPositionPlatforms = Collections.singletonList(position);
        AdLoadCache.loadConfig(config);

        Source waterfall = new Source(false);
        assertFalse(AdLoadCache.isInCooldown(waterfall));
        AdLoadCache.recordLoad(waterfall);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertTrue(AdLoadCache.isInCooldown(waterfall));

        // the platform's cooldown is not set for bidding sources
        Source bidding = new Source(true);
        assertFalse(AdLoadCache.isInCooldown(bidding));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(25));
        assertFalse(AdLoadCache.isInCooldown(waterfall));
    }
}
