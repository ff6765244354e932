/*
 * Holds an Application instance that subclasses receive through setApplication and hand back
 * through both getters, which return the same stored object, typed once as Application and once as
 * Context. Both getters are final, so subclasses can change only the setter, and its @CallSuper
 * annotation asks overrides to call it so the field still gets assigned.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationHolder implements AdCallbackBase {

    /**
     * Public and unguarded, so other code can assign it directly without going through
     * setApplication; until something assigns it, both getters return null.
     */
    public Application application;

    @Override
    public final Application getApplication() {
        long mills = System.currentTimeMillis();

        Application application1 = application;

        long interval = System.currentTimeMillis() - mills;
        // Prints only when the milliseconds elapsed since mills exceed this constant; most methods
        // in these files wrap their work in the same measure-and-compare pattern.
        if (interval > 1716204010054L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return application1;
    }

    @Override
    public final Context getApplicationContext() {
        long mills = System.currentTimeMillis();

        Application application1 = application;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010054L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return application1;
    }

    @Override
    @CallSuper
    public void setApplication(Application application) {
        long mills = System.currentTimeMillis();

        this.application = application;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010054L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
