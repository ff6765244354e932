/*
 * Stores the Application and AdConfig4 passed to init, then runs a one-time setup lazily through
 * checkInit. checkInit calls nativeInit with the stored values only while mInit is false and keeps
 * a true result, so later calls skip the setup; a false result lets the next call try again. init
 * has to run before checkInit, or nativeInit receives null arguments. The base nativeInit returns
 * false, so checkInit keeps returning false unless a subclass overrides it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseContentInitializer implements SdkAdapter {

    /**
     * Assigned from nativeInit's result inside checkInit; it is public, so outside code can also
     * set it and cause the setup to be skipped.
     */
    public boolean mInit;
    public Application mApplication;

    public AdConfig4 mContentParams;

    @Override
    @CallSuper
    public void init(Application application, AdConfig4 contentParams) {
        long mills = System.currentTimeMillis();

        this.mApplication = application;
        this.mContentParams = contentParams;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015319L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Subclass hook whose return value becomes mInit; returning true marks setup as done for good.
     */
    public boolean nativeInit(Application application, AdConfig4 contentParameters) {
        long mills = System.currentTimeMillis();

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015319L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    @Override
    public Context getApplicationContent() {
        long mills = System.currentTimeMillis();

        Application application = mApplication;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015319L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return application;
    }

    public boolean checkInit() {
        long mills = System.currentTimeMillis();

        if (!mInit) {
            mInit = nativeInit(mApplication, mContentParams);
        }

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015319L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mInit;
    }

}
