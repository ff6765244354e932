package com.talratra.guang.base.services.function;

import android.app.Activity;

import androidx.annotation.StringDef;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ErrorCallback;
import unnamed.ResultCallback6;

/**
 * In-app purchase: VIP info and redeem codes, products, orders and payment through the two pay channels
 * (channel 1: the alternative channel, 2: the channel service). Implemented by {@code unnamed.InnerBuyManager}.
 */
public interface FunctionInnerBuy {

    /** Kind of commodity a product list is asked for. */
    @StringDef({CommodityType.VIP, CommodityType.GOODS})
    @Retention(RetentionPolicy.SOURCE)
    @interface CommodityType {
        String VIP = "vip";
        String GOODS = "goods";
    }

    /** VIP state: expiry time (server time, ms) and the redeem code in use. */
    class VipInfo {
        private long expireTime;
        private String redeemCode;

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }
    }

    /** What to pay for. */
    class PayParams {
        private String productId;
        /** How many are bought: the order request's count, before the pay channel (InnerBuyManager.pay). */
        private int productName;
        private String extra;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getProductName() {
            return productName;
        }

        public void setProductName(int productName) {
            this.productName = productName;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /** A paid order. */
    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** An order's state as the server reports it. */
    class OrderStatus {
        private String orderId;
        private int status;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    void setUserId(String userId);

    String getUserId();

    void queryVipInfo(ResultCallback6<VipInfo> callback);

    void verifyRedeemCode(String code, ResultCallback6<String> callback, ErrorCallback errorCallback);

    void queryProducts(ResultCallback6<JSONArray> callback, ErrorCallback errorCallback);

    void queryProducts(String orderId, ResultCallback6<JSONArray> callback, ErrorCallback errorCallback);

    void pay(PayParams param, ResultCallback6<PayResult> success, ErrorCallback error);

    void pay(Activity activity, int channelType, PayParams param, ResultCallback6<PayResult> success, ErrorCallback error);

    void authorizePay(PayParams param, ResultCallback6<PayResult> success, ErrorCallback error);

    void queryUserOrders(ResultCallback6<JSONArray> callback, ErrorCallback errorCallback);

    void queryOrderStatus(String orderId, ResultCallback6<OrderStatus> callback, ErrorCallback errorCallback);
}
