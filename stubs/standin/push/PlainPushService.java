// Stands in for the push SDKs behind IPushService (push() and messaging() in AppBootstrap): they are closed
// and not served, and no push server is reachable here. What the app sets (enabled, alias, the page a
// notification opens) is not kept, and it has no token; no message ever arrives.
package standin.push;

import android.app.Application;

import com.syvetor.basis.componentprovider.push.IPushService;

import unnamed.AdRequestParams;

public class PlainPushService implements IPushService {

    @Override
    public void init(Application application, AdRequestParams pageConfig) {
    }

    @Override
    public void start(Application application, AdRequestParams pageConfig) {
    }

    @Override
    public void setEnabled(Application application, boolean enabled) {
    }

    @Override
    public void setAlias(String alias) {
    }

    /** No push server: no token. */
    @Override
    public String getPushToken() {
        return null;
    }

    @Override
    public int getSDKVersionCode() {
        return 0;
    }
}
