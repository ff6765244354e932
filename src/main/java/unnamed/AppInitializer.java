/*
 * Exposes the application holder through the AdCallbacks interface by forwarding attach and
 * consent calls to a CachedAgreementChecker created when the application is set. setApplication
 * must run first, because the delegate field stays null until then and attach or setConsent would
 * throw NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppInitializer extends BaseApplicationHolder implements AdCallbacks {

    private CachedAgreementChecker delegate;

    @Override
    public void setApplication(Application application) {
        long start = System.currentTimeMillis();
        super.setApplication(application);
        // A new checker replaces any earlier one on each call, so state held by the old delegate
        // is dropped.
        this.delegate = new CachedAgreementChecker();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009050L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void attach(Context context) {
        long start = System.currentTimeMillis();
        this.delegate.attach(context);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009050L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void setConsent(ResultCallback6<Boolean> resultCallback) {
        long start = System.currentTimeMillis();
        // How and when the callback receives its Boolean is left entirely to the delegate.
        this.delegate.setConsent(resultCallback);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009050L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
