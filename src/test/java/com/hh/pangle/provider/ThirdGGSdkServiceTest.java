package com.hh.pangle.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.hh.pangle.center.PangleContentADHelper;
import com.hh.pangle.center.UserCallback;
import com.hh.pangle.loader.TTRewardActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.AdDisplayerImpl;
import unnamed.AppPrefs;
import unnamed.ContentPosParams;
import unnamed.ContentSdkInitializer;
import unnamed.DramaInfo;
import unnamed.DramaInfo2;

/**
 * The content service: ComponentManager hands out ThirdGGSdkService through its ARouter route; once the privacy
 * agreement is accepted, its initContentSdk starts the content SDK layer (ContentSdkInitializer: the content
 * modules of ProviderFactory and the content displayer that content pages ask for their feeds); a content page
 * request then reports its event.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void theContentSdkStartsOnlyAfterThePrivacyAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        IThirdGGSdkService service = ComponentManager.getInstance().getThirdGGSdkService();
        assertTrue(service instanceof ThirdGGSdkService);

        service.initContentSdk(app);
        assertFalse("not before the agreement", ContentSdkInitializer.getInstance() instanceof AdDisplayerImpl);

        AppPrefs.getInstance().setPrivacyAndNotify(true);
        service.initContentSdk(app);
        assertTrue(ContentSdkInitializer.getInstance() instanceof AdDisplayerImpl);

        // a content page request reports its event first: its event builder reads the ad plugin module
        ((ThirdGGSdkService) service).requestContentListFragment(app, new ContentPosParams(), page -> Unit.INSTANCE);
    }

    /**
     * The CSJ play screen's presenter creates the player through the content service with the screen's listener;
     * the player opens locked episode 21, the screen hears it (onEpisodeReady) and, once its own reward ad has
     * rewarded, hands it back (dramaRewardArrived): the reward page verifies the reward and the episode plays.
     * The drama SDK's sign-in nonce is drawn from a hidden alphabet (empty), so the test signs in itself through
     * the helper's UserCallback; the episodes' lock flags, which the index (hidden) would give, are the test's.
     */
    @Test
    public void aLockedEpisodeOfThePlayScreenPlaysAfterTheReward() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        Application app = RuntimeEnvironment.getApplication();
        DJXSdk.init(app, "", new DJXSdkConfig.Builder().build());
        DJXSdk.start(null);
        DJXSdk.service().login(DJXSdk.service().getSignString("token", "nonce", 1L, Collections.singletonMap("user", "42")),
                new UserCallback(PangleContentADHelper.Companion.getInstance(), null, null));
        ShadowLooper.idleMainLooper();
        List<DramaInfo2> found = new ArrayList<>();
        ComponentManager.getInstance().getDramaService().requestContentById(app, 1003L, d -> {
            found.add(d);
            return Unit.INSTANCE;
        });
        AppTestHost.idleUntil(() -> !found.isEmpty(), 5_000);
        DramaInfo drama = new DramaInfo();
        drama.gzdpDrama = found.get(0);
        drama.gzdpDrama.currentEpisode = 21;
        drama.episodes = new ArrayList<>();
        for (int i = 1; i <= 80; i++) {
            drama.episodes.add(DramaInfo.Episode.create(i, i > 20));
        }

        List<DramaInfo.Episode> asked = new ArrayList<>();
        CSJDramaPlayFragment screen = (CSJDramaPlayFragment) ARouter.getInstance().build("/Drama/CSJDramaPlayFragment").navigation();
        screen.setDramaPlayCallBack((DramaPlayActivity.DramaPlayCallBack) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DramaPlayActivity.DramaPlayCallBack.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onEpisodeReady")) {
                        asked.add((DramaInfo.Episode) args[0]);
                    }
                    return null;
                }));
        // started, not resumed: resuming would fetch the drama through the index (hidden), which answers none
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().start().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.presenter.createDramaDetail(host, drama);
        // the detail load tries again every 200 ms until the SDK has signed in (on its own thread): let that time pass
        for (int i = 0; i < 50 && screen.getChildFragmentManager().getFragments().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        Fragment player = screen.getChildFragmentManager().getFragments().get(0);
        player.onResume();
        ShadowLooper.idleMainLooper();
        assertEquals("21 / 80  unlocking", state(player));
        assertEquals(1, asked.size());
        assertEquals(21, (int) asked.get(0).episodeIndex);
        assertNull("no reward page before the screen's reward", shadowOf(app).getNextStartedActivity());

        screen.dramaRewardArrived(asked.get(0), null);
        Intent reward = shadowOf(app).getNextStartedActivity();
        assertEquals(TTRewardActivity.class.getName(), reward.getComponent().getClassName());
        Robolectric.buildActivity(TTRewardActivity.class, reward).setup();
        ShadowLooper.idleMainLooper(TTRewardActivity.REWARD_DURATION_MS, TimeUnit.MILLISECONDS);
        assertEquals("21 / 80  playing", state(player));
        assertEquals(1, asked.size());
        assertFalse(drama.isEpisodeLocked(21));
    }

    private static String state(Fragment player) {
        ViewGroup root = (ViewGroup) player.requireView();
        return ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString();
    }
}
