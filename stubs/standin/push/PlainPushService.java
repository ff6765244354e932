// Stands in for the push SDKs behind IPushService (push() and messaging() in AppBootstrap): they are closed
// and not served, and no push server is reachable here. It keeps what the app sets (enabled, alias, the page
// a notification opens) and has no token; no message ever arrives.
package standin.push;

import android.app.Application;

import com.syvetor.basis.componentprovider.push.IPushService;

import unnamed.AdRequestParams;

public class PlainPushService implements IPushService {

    private boolean enabled;
    private boolean started;
    private String alias;
    private Class<?> targetActivity;

    @Override
    public void init(Application application, AdRequestParams pageConfig) {
        targetActivity = pageConfig != null ? pageConfig.targetActivity : null;
    }

    @Override
    public void start(Application application, AdRequestParams pageConfig) {
        init(application, pageConfig);
        started = true;
    }

    @Override
    public void setEnabled(Application application, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setAlias(String alias) {
        this.alias = alias;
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
