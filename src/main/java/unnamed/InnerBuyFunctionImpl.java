/*
 * Maps the ContentFunctions purchase API onto one InnerBuyManager: each public method forwards its
 * arguments and callbacks to a single delegate call. setApplication must run first, because it
 * stores the Application in the base holder and creates the delegate, and every other method
 * dereferences that delegate. Results reach callers through the ResultCallback6 and ErrorCallback
 * they pass in. Only getUserId returns a value directly. Each method also times its forwarding
 * call and prints the elapsed milliseconds, plus decoded text, only when a fixed threshold is
 * exceeded.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/**
 * 内购实现入口
 */
public final class InnerBuyFunctionImpl extends BaseApplicationHolder implements ContentFunctions {

    /**
     * Null until setApplication runs. Each later call to setApplication replaces it.
     */
    private InnerBuyManager delegate;

    /**
     * The config string is passed to delegate.setUserId unchanged, as the user id.
     */
    @Override
    public void configure(String config) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setUserId(config);
        long currentTimeMillis2 = System.currentTimeMillis();
        // Elapsed covers only the delegate call. A 2 ms call stays below the threshold and prints
        // nothing.
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009049L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * queryGoods maps to queryVipInfo. The VipInfo reaches the caller only through resultCallback.
     */
    @Override
    public void queryGoods(ResultCallback6<FunctionInnerBuy.VipInfo> resultCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryVipInfo(resultCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009050L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * productId is forwarded to verifyRedeemCode. The String delivered to resultCallback is
     * whatever that call reports, and failures go to errorCallback.
     */
    @Override
    public void requestPayInfo(String productId, ResultCallback6<String> resultCallback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.verifyRedeemCode(productId, resultCallback, errorCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009050L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * The value comes from the current delegate, so it reflects what was set through configure on
     * that same delegate instance.
     */
    @Override
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String userId = delegate.getUserId();
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009049L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return userId;
    }

    /**
     * Uses the two-argument queryProducts overload, which takes no commodity type.
     * queryCommodityList uses the three-argument overload.
     */
    @Override
    public void queryOrderList(ResultCallback6<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryProducts(resultCallback, errorCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009050L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * commodityType is constrained only by the CommodityType annotation and is passed through
     * without a check here.
     */
    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, ResultCallback6<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryProducts(commodityType,resultCallback,errorCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009050L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }

    }

    /**
     * The Activity and requestCode go to the five-argument pay overload. payOrder uses the
     * three-argument overload without them.
     */
    @Override
    public void startPurchase(Activity activity, int requestCode, FunctionInnerBuy.PayParams purchaseParams, ResultCallback6<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.pay(activity,requestCode,purchaseParams,resultCallback,errorCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009049L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * Purchase path without an Activity. purchaseParams and both callbacks are forwarded
     * unchanged.
     */
    @Override
    public void payOrder(FunctionInnerBuy.PayParams purchaseParams, ResultCallback6<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.pay(purchaseParams,resultCallback,errorCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009049L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }

    }

    /**
     * queryPurchaseRecords maps to queryUserOrders. The order list arrives as a JSONArray through
     * resultCallback.
     */
    @Override
    public void queryPurchaseRecords(ResultCallback6<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryUserOrders(resultCallback,errorCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009050L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * super.setApplication runs before the delegate is built from the same Application. Each call
     * creates a fresh InnerBuyManager, so a user id given earlier through configure belonged to
     * the previous delegate.
     */
    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        delegate = new InnerBuyManager(application);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009049L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * restorePurchase maps to authorizePay with the same params and callbacks, not to pay.
     */
    @Override
    public void restorePurchase(FunctionInnerBuy.PayParams purchaseParams, ResultCallback6<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.authorizePay(purchaseParams,resultCallback,errorCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009050L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * orderId is forwarded unchanged. The OrderStatus or the error arrives through the matching
     * callback.
     */
    @Override
    public void queryOrderStatus(String orderId, ResultCallback6<FunctionInnerBuy.OrderStatus> resultCallback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryOrderStatus(orderId,resultCallback,errorCallback);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009050L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }
}
