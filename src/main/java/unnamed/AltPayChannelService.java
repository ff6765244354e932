package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat channel (ClassRegistry registers WxAuthHandler for it): sign in, hear WeChat's answers, hand the
 * result to the listeners of a source, pay an order.
 */
public interface AltPayChannelService extends AdCallbackBase {
    void onResp2(int from, BaseResp resp);

    void addListener(ResultCallback4 listener);

    void login(Context context, int from, ResultCallback4 listener);

    void sendResult(int from, Ticket result);

    void pay(Context context, String payInfo, OperationCallbackAlt listener);
}
