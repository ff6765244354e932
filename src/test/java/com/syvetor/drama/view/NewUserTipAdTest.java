package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.AdCacheStore;
import unnamed.AdRewardTest;
import unnamed.FrequencyCapsTest;

/**
 * The new-user tip's ad (NewUserTipView.showDrama, as its drama's button or countdown asks for it): when the ad cannot
 * load, the tip drops its loading and goes on to the drama (DramaShowCallback's failure handler).
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserTipAdTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void anAdThatCannotLoadLetsTheTipGoOnToTheDrama() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(AdRewardTest.TestKsLoaders.class);
        config.getAdConfig().get(0).setAdId("not a code id");
        AdCacheStore.cachePositionConfig("", config);
        FrequencyCapsTest.clearHiddenStoreKey();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserTipView tip = new NewUserTipView(activity);
        List<String> heard = new ArrayList<>();
        tip.setListener(new NewUserTipView.Listener2() {
            @Override public void onShown(View view) { }
            @Override public void onWatchResult(View view, boolean watch) { heard.add("watch " + watch); }
            @Override public void onSkip() { heard.add("skip"); }
            @Override public void onCountdownEnd() { }
            @Override public void onFreeGetClick() { }
        });
        Method showDrama = NewUserTipView.class.getDeclaredMethod("showDrama");
        showDrama.setAccessible(true);
        showDrama.invoke(tip);
        AppTestHost.runClock(() -> !heard.isEmpty(), 10_000);
        assertEquals(Arrays.asList("watch false"), heard);
    }
}
