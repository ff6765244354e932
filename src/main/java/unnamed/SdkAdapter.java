/*
 * Declares what an SDK adapter offers: setup from an Application and AdConfig4, a numeric code, a
 * name and a context. DefaultSdkAdapter reports Integer.MAX_VALUE as its code.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface SdkAdapter {
    void init(Application application, AdConfig4 params);

    int getCode();

    String codeName();

    Context getApplicationContent();

    class DefaultSdkAdapter extends BaseContentInitializer {

        @Override
        public String codeName() {
            return IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        }

        @Override
        public int getCode() {
            return Integer.MAX_VALUE;
        }
    }
}
