package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;


import com.syvetor.basis.componentprovider.main.StartAds;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Baidu reward video loader loads through the Baidu SDK and calls back loaded, then shown, rewarded and closed. */
@RunWith(RobolectricTestRunner.class)
public class BaiduRewardVideoLoaderTest {

    @Test
    public void rewardVideoLoadsThenShowsRewardsAndCloses() {
        new StartAds().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdListener4 listener = new AdListener4() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShow() {
                events.add("shown");
            }

            @Override
            public void onAdRewarded() {
                events.add("rewarded");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7001");
        AdLoaderType6 loader = new AdLoaderType6(activity, new AdSdkInitializer(), item, listener, new AdCallback(), "position1");

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded"), events);

        loader.show(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "shown", "rewarded", "closed"), events);
    }
}
