package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.baidusource.BaiduSourceInitializer;
import com.talratra.guang.adsource.csjsource.CsjSourceInitializer;
import com.talratra.guang.adsource.gdtsource.GdtSourceInitializer;
import com.talratra.guang.adsource.kuaishousource.KuaishouSourceInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad types that show over the screen through their network's loader factory, as the ad chain asks for it: the
 * factory builds the loader of the configured type, which loads from the SDK stand-in and shows; its events reach the
 * chain's listener. (The types drawn into a screen's container: AdTypesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkLoadersTest {

    private final List<String> events = new ArrayList<>();
    private final AdCallback container = new AdCallback();

    /** The platform creates the manifest's providers when the process starts (Robolectric leaves that to the test). */
    @Test
    public void eachNetworksSourceIsStartedByTheManifestStartupEntry() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.syvetor.drama.androidx-startup");
        AppInitializer startup = AppInitializer.getInstance(RuntimeEnvironment.getApplication());
        for (Class<? extends Initializer<?>> source : Arrays.<Class<? extends Initializer<?>>>asList(
                KuaishouSourceInitializer.class, CsjSourceInitializer.class, GdtSourceInitializer.class,
                BaiduSourceInitializer.class)) {
            assertTrue(source.getSimpleName(), startup.isEagerlyInitialized(source));
        }
    }

    @Test
    public void kuaishouFullScreenVideoPlaysThenCloses() {
        loadAndShow(kuaishou(5));
        assertEquals(Arrays.asList("FullScreenVideoAdWrapper", "onAdLoaded", "onVideoStarted", "onVideoFinished",
                "beforeAdClosed", "onAdClosed"), events);
    }

    @Test
    public void kuaishouInterstitialShowsThenCloses() {
        loadAndShow(kuaishou(3));
        assertEquals(Arrays.asList("InterstitialAdSource", "onAdLoaded", "onAdShowed", "onAdClosed"), events);
    }

    @Test
    public void gdtInterstitialVideoEndReachesItsLoader() {
        // GDT's factory (DefaultLoaderFactory -> AdLoaderFactory2) serves only under its hidden key: its type-9 loader, built as it does.
        AdSourceConfigManager.reset();
        loadAndShow(new InterstitialAdWrapper(activity(), new GdtAdapter(), item(9), listener(), container, "test"));
        assertEquals(Arrays.asList("InterstitialAdWrapper", "onAdLoaded", "onAdShowed", "onVideoFinished",
                "onAdClosing", "onAdClosed"), events);
    }

    /**
     * A Kuaishou splash that the SDK cannot show once on screen closes, so the splash screen goes on (the stand-in never
     * reports a show error: the test tells the splash's own SDK listener of one).
     */
    @Test
    public void kuaishouSplashThatFailsToShowCloses() throws Exception {
        KsSplashAd splash = new KsSplashAd(activity(), new KsAdapter(), item(4), listener(), container, "test");
        for (int i = 1; ; i++) {
            Class<?> made = Class.forName(KsSplashAd.class.getName() + "$" + i);
            if (KsSplashScreenAd.SplashScreenAdInteractionListener.class.isAssignableFrom(made)) {
                Constructor<?> sdkListener = made.getDeclaredConstructors()[0];
                sdkListener.setAccessible(true);
                ((KsSplashScreenAd.SplashScreenAdInteractionListener) sdkListener.newInstance(splash)).onAdShowError(1, "no view");
                break;
            }
        }
        assertEquals(Arrays.asList("onAdClosed"), events);
    }

    private AdLoader kuaishou(int adType) {
        Application app = RuntimeEnvironment.getApplication();
        KsAdSDK.init(app, new SdkConfig.Builder().build());
        return new AdLoaderProvider().createAdLoader(activity(), new KsAdapter(), item(adType), listener(), container, "test");
    }

    private void loadAndShow(AdLoader loader) {
        events.add(loader.getClass().getSimpleName());
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.show((Activity) container.getContainer().getContext(), 0);
        ShadowLooper.idleMainLooper();
    }

    /** An activity on screen whose content is the ad container. */
    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container.setContainer(new FrameLayout(activity));
        activity.setContentView(container.getContainer());
        return activity;
    }

    private static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("4000001");
        item.setAdType(adType);
        return item;
    }

    /** The chain's listener: records each event it is told. */
    private AdListener4 listener() {
        return (AdListener4) Proxy.newProxyInstance(AdListener4.class.getClassLoader(), new Class<?>[]{AdListener4.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
    }
}
