package com.syvetor.drama.play.ks;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hh.pangle.loader.DramaKSLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;
import com.syvetor.drama.play.DramaPlayActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.ChannelConfig;
import unnamed.UserProfile;

/**
 * The Kuaishou play screen reports an episode watched once the share of it the config names has played: each pause
 * keeps the time still left, and the report comes that much playing time after the resume, not at once.
 */
@RunWith(RobolectricTestRunner.class)
public class KSDramaPlayFragmentTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @After
    public void forgetTheIndex() throws Exception {
        DataCenterTest.setIndexField(DataCenter.Companion.getInstance(), "config", null);
        DataCenterTest.setIndexField(DataCenter.Companion.getInstance(), "cityId", null);
        DramaPlayActivity.Companion.setKsChannel(null);
    }

    @Test
    public void afterAPauseTheEpisodeCountsAsWatchedOnlyWhenItsShareHasPlayed() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS); // the phone has been up a while
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        Application app = RuntimeEnvironment.getApplication();
        // what the index (hidden) would give: a Kuaishou user (source type 2), watched at half an episode
        UserProfile.AppConfig config = new UserProfile.AppConfig();
        config.viewFinishEpisodeRatio = 0.5;
        DataCenterTest.setIndexField(DataCenter.Companion.getInstance(), "config", config);
        DataCenterTest.setIndexField(DataCenter.Companion.getInstance(), "cityId", 2);
        KsAdSDK.init(app, new SdkConfig.Builder().build());
        // the theater page (DramaKSHomeFragment) opens the tube list first; a tap hands its tube to the play screen
        ComponentManager.getInstance().getDramaKSService().createContentPage(app, 7L, 2, 1, tube -> { });
        List<ChannelConfig> tubes = new ArrayList<>();
        new DramaKSLoader().requestDramaPage(app, 7L, 1, 5, l -> {
            tubes.addAll(l);
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        DramaPlayActivity.Companion.setKsChannel(tubes.get(0));

        List<Integer> started = new ArrayList<>();
        KSDramaPlayFragment screen = (KSDramaPlayFragment) ARouter.getInstance().build("/Drama/KSDramaPlayFragment").navigation();
        screen.setDramaPlayCallBack((DramaPlayActivity.DramaPlayCallBack) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DramaPlayActivity.DramaPlayCallBack.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onEpisodeIndexChanged")) {
                        started.add((Integer) args[0]);
                    }
                    return null;
                }));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) started.get(0));

        // episodes of the stand-in last 90 s: watched after 45 s of playing; 10 s, a pause, 20 s, a pause, then the rest
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        host.pause();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        int before = settledCount();
        host.resume();
        ShadowLooper.idleMainLooper();
        assertEquals("no watched report at the resume", before, settledCount());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        host.pause();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        host.resume();
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(before, settledCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("reported watched at 45 s of playing", before + 1, settledCount());
    }

    /** The requests the backend has had, once those on their way have arrived (no new one for 300 ms). */
    private static int settledCount() throws InterruptedException {
        int count;
        do {
            count = BackendStandIn.received().size();
            Thread.sleep(300);
        } while (count != BackendStandIn.received().size());
        return count;
    }
}
