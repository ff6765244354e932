/*
 * Declares the purchase calls. configure and getUserId answer directly, while each other method
 * hands its outcome to a ResultCallback6 typed by what it yields: VIP info, a pay info string,
 * JSON arrays of orders, commodities or records, a pay result or an order status. All but
 * queryGoods also take an ErrorCallback for failure.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/**
 * The purchase module as the app registers it ({@code ClassRegistry}); {@link InnerBuyFunctionImpl} implements it
 * over {@link InnerBuyManager}.
 */
public interface ContentFunctions extends AdCallbackBase {

    void configure(String config);

    String getUserId();

    void queryGoods(ResultCallback6<FunctionInnerBuy.VipInfo> resultCallback);

    void requestPayInfo(String productId, ResultCallback6<String> resultCallback, ErrorCallback errorCallback);

    void queryOrderList(ResultCallback6<JSONArray> resultCallback, ErrorCallback errorCallback);

    void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, ResultCallback6<JSONArray> resultCallback, ErrorCallback errorCallback);

    /**
     * Alone among the purchase steps, it takes an Activity and a request code; payOrder and
     * restorePurchase work from the pay params only.
     */
    void startPurchase(Activity activity, int requestCode, FunctionInnerBuy.PayParams purchaseParams, ResultCallback6<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback);

    void payOrder(FunctionInnerBuy.PayParams purchaseParams, ResultCallback6<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback);

    void queryPurchaseRecords(ResultCallback6<JSONArray> resultCallback, ErrorCallback errorCallback);

    void restorePurchase(FunctionInnerBuy.PayParams purchaseParams, ResultCallback6<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback);

    void queryOrderStatus(String orderId, ResultCallback6<FunctionInnerBuy.OrderStatus> resultCallback, ErrorCallback errorCallback);
}
