/*
 * Handles the reply to the order that InnerBuyManager.pay submits. It saves the VIP expiry on the
 * manager, decrypts the pay token, and passes it to the payment service for the order's channel.
 * The instance also holds the caller's callbacks, manager and channel type, which
 * ChannelPayCallback and ResultPayCallback read directly to finish and log the payment.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONObject;

/**
 * 下单请求的响应处理：解密支付参数并拉起对应渠道支付。
 */
class OrderResponseListener implements Callbacks.SuccessListener<JSONObject> {

    final InnerBuyManager manager;
    final ErrorCallback errorCallback;
    final int channelType;
    final ResultCallback6<FunctionInnerBuy.PayResult> successCallback;
    final Activity activity;

    public OrderResponseListener(InnerBuyManager manager, ErrorCallback error, int channelType1, ResultCallback6<FunctionInnerBuy.PayResult> success, Activity activity) {
        this.manager = manager;
        this.errorCallback = error;
        this.channelType = channelType1;
        this.successCallback = success;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {

        // A null reply fails with -1 before any expiry is saved.
        if (response == null) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // 明文订单id
        String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 密文支付参数
        String payToken = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 过期时间
        long vipTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 保存vip数据
        InnerBuyManager.saveVipExpireTime(manager, vipTime);

        // The expiry is already saved at this point, so a failure below leaves it stored while the
        // caller sees an error.
        try {
            // 解密payToken
            String plainOrderId = CryptUtils.decrypt(payToken);

            // Channel 1 pays with the application context through AltPayChannelService. Channel 2
            // pays with the activity and both ids through PayChannelService. Any other value
            // starts no payment and calls no callback.
            if (channelType == 1) {
                // 调用SDK的支付方法并传入回调,alt模式
                ModuleRegistry.getModule(AltPayChannelService.class).pay(InnerBuyManager.getApplication(manager),
                        plainOrderId,
                        new ResultPayCallback(this, orderId));
            } else if (channelType == 2) {
                // 调用SDK的支付方法并传入回调
                ModuleRegistry.getModule(PayChannelService.class).pay(activity,
                        plainOrderId,
                        orderId,
                        new ChannelPayCallback(this, orderId));
            }
        } catch (Exception e) {
            // Any exception, including one from decrypt, is reported and passed to the caller as
            // error -1.
            AdEventReporter2.reportCodeEvent(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
