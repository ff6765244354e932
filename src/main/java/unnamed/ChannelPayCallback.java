/*
 * Carries the result of a channel-2 payment back to whoever called InnerBuyManager.pay. It uses
 * the callbacks, manager and channel type held by the OrderResponseListener that created it. An
 * error is reported, passed to the caller and logged. A success returns the order id and is logged
 * with code 200.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

/**
 * 渠道支付结果回调
 */
class ChannelPayCallback implements OperationCallback {

    final OrderResponseListener orderListener;
    private final String orderId;

    public ChannelPayCallback(OrderResponseListener orderListener, String orderId) {
        this.orderListener = orderListener;
        this.orderId = orderId;
    }

    @Override
    public void onError(int code, String message) {
        // 上报错误
        AdEventReporter2.reportCodeEvent(code, message);
        // The caller gets the channel's own code and message unchanged.
        orderListener.errorCallback.onError(new ErrorResult(code, message));
        // 日志上报
        InnerBuyManager.logPayEvent(orderListener.manager, orderId, orderListener.channelType, code, message);
    }

    @Override
    public void onSuccess() {
        // 日志上报
        AdEventReporter2.logDebug(orderId);

        FunctionInnerBuy.PayResult data = new FunctionInnerBuy.PayResult();
        // 保存订单orderId
        data.setOrderId(orderId);
        orderListener.successCallback.onSuccess(data);

        // 日志上报
        InnerBuyManager.logPayEvent(orderListener.manager, orderId, orderListener.channelType, 200, "");
    }
}
