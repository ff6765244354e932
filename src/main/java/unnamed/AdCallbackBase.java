package unnamed;

import android.app.Application;
import android.content.Context;

/** A module that ModuleRegistry creates and hands the application to (BaseApplicationHolder). */
public interface AdCallbackBase {
    Application getApplication();

    Context getApplicationContext();

    void setApplication(Application application);
}
