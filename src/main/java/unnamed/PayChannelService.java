package unnamed;

import android.app.Activity;
import android.content.Context;

/** The Alipay channel (ClassRegistry registers AlipayPayChannel for it): pay an order, sign in, open a page. */
public interface PayChannelService extends AdCallbackBase {
    void pay(Activity activity, String orderString, String orderInfo, OperationCallback callback);

    void login(Activity activity, boolean useLast, LoginCallback callback);

    void openWebPage(Context context, String url);
}
