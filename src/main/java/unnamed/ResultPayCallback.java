/*
 * Carries the result of a channel-1 payment, started through AltPayChannelService, back to the
 * caller. It uses the callbacks, manager and channel type of the OrderResponseListener that
 * created it. A failure reports the code, passes the same code and message to the caller, and logs
 * them. A success returns the plain order id and logs code 200.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

class ResultPayCallback implements OperationCallbackAlt {

    final OrderResponseListener orderListener;
    private final String orderId;

    public ResultPayCallback(OrderResponseListener orderListener, String orderId) {
        this.orderListener = orderListener;
        this.orderId = orderId;
    }

    @Override
    public void onFail(int code, String message) {
        // 上报错误
        AdEventReporter2.reportCodeEvent(code, message);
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
        // The caller is notified before the event is logged.
        orderListener.successCallback.onSuccess(data);

        // 日志上报
        InnerBuyManager.logPayEvent(orderListener.manager, orderId, orderListener.channelType, 200, "");
    }
}
