/*
 * Implements AdSdkService with fixed or minimal answers. The city name comes from the UserInfo
 * held by the UserService2 module looked up through ModuleRegistry. Ad type and ad slot are both
 * -1, and initialization reports an error to the callback rather than a result. setApplication
 * only forwards to BaseApplicationHolder. Each method measures its own running time and prints it
 * with a decoded string when it passes a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class AliasTargetTwo extends BaseApplicationHolder implements AdSdkService {

    @Override
    public String currentCityName() {
        long startTime = System.currentTimeMillis();
        // The module is looked up again on every call and nothing is cached, so a change to the
        // user info is seen on the next call.
        UserInfo userInfo = ModuleRegistry.getModule(UserService2.class).getUserInfo();
        // Without user info the method returns null, so callers must handle a missing city as well
        // as a missing user.
        if (userInfo != null) {
            String currentCity = userInfo.getCurrentCity();
            long elapsed = System.currentTimeMillis() - startTime;
            // The print runs only when the measured milliseconds exceed this constant threshold;
            // the same check closes every method in this file.
            if (elapsed > 1716204009472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return currentCity;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public int getAdType(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns -1 whatever context is passed.
        return -1;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // Only the superclass does the storing; this override adds nothing but the timing around
        // it.
        super.setApplication(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInitFinished(Context context, BidCallback<Boolean> bidCallback) {
        long startTime = System.currentTimeMillis();
        // A null callback is skipped without error.
        if (bidCallback != null) {
            // The callback only ever gets onError from this method, never a Boolean result.
            bidCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdSlot(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns -1 whatever context is passed, the same as getAdType.
        return -1;
    }
}
