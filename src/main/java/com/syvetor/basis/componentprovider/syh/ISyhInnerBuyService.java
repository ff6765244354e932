package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback;

/**
 * Membership purchase as the drama screens see it: one call that pays for a commodity with a payment mode.
 * Handed out by {@code ComponentManager.getSyhInnerBuyService()}.
 */
public interface ISyhInnerBuyService {

    /** Payment mode the purchase page picks: 1 and 2 are the two payment channels of the purchase code. */
    @IntDef({PayMode.ONE, PayMode.TWO})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
        int ONE = 1;
        int TWO = 2;
    }

    /** What to buy. */
    class InnerBuyParams {
        private String commodityId;
        private int count;
        private String extra;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getExtra() {
            return extra;
        }
    }

    /** Pays; {@code success} hears the order, {@code fail} the error (both as JSON, either may be null). */
    void pay(Activity activity, InnerBuyParams params, @PayMode int payMode,
             ResultCallback<JSONObject> success, ResultCallback<JSONObject> fail);
}
