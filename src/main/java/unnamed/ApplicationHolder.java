/*
 * Keeps one process-wide Application so code that has no Context of its own can still reach one.
 * setApplication must run before getContext: it stores the app and then refreshes storage
 * directory paths from it, while getContext throws IllegalStateException until an app has been
 * stored. Both methods time themselves and print the elapsed milliseconds only when they pass a
 * fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class ApplicationHolder {
    /**
     * Static and unsynchronized; written only by setApplication and read by getContext.
     */
    private static Application application;

    public static void setApplication(Application app) {
        long timeStart = System.currentTimeMillis();
        application = app;
        // Runs on every call, so calling setApplication again with another app recomputes the
        // storage paths from that app.
        PathConstants.StorageDirs.refreshStorageDirs(app);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204010016L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static Context getContext() {
        long timeStart = System.currentTimeMillis();
        // Read once into a local, so the null check and getApplicationContext work on the same
        // reference.
        Application application1 = application;
        if (application1 == null) {
            IllegalStateException expt = new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204010016L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // Thrown only after the timing check.
            throw expt;
        }
        Context returnObj = application1.getApplicationContext();
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204010016L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }
}
