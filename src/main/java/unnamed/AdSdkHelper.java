package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * The ad SDK's two launch steps, as {@link AdLauncher} (the app's AdListener4 module) calls them: start the ad SDK
 * core (the start's ads() role) and start the preload queue of the ad chain. Written from its caller.
 */
public final class AdSdkHelper {
    private AdSdkHelper() {
    }

    public static void initSdk(Context context) {
        ComponentManager.Companion.getInstance().ads().init((Application) context.getApplicationContext());
    }

    public static void loadAd(Context context) {
        PreLoadManager.getInstance().preload();
    }
}
