/*
 * Starts a membership purchase through the purchase module found in ModuleRegistry and hands the
 * outcome to the caller as JSON. The commodity id, count and extra of the params go into the
 * module's pay params, while the pay mode is passed on unchanged. A result becomes {orderId} and
 * an error becomes {code, msg}, both built by toJson.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ISyhInnerBuyService} over the app's purchase module ({@link ContentFunctions}, registered in
 * {@link ModuleRegistry}): the pay mode is the purchase code's channel type.
 */
public class InnerBuyPayService implements ISyhInnerBuyService {

    @Override
    public void pay(Activity activity, InnerBuyParams params, @PayMode int payMode,
                    ResultCallback<JSONObject> success, ResultCallback<JSONObject> fail) {
        ContentFunctions purchase = ModuleRegistry.getModule(ContentFunctions.class);
        // Without a registered purchase module, fail receives null rather than a JSON object, so
        // fail callbacks must handle null.
        if (purchase == null) {
            fail.onResult(null);
            return;
        }
        FunctionInnerBuy.PayParams payParams = new FunctionInnerBuy.PayParams();
        payParams.setProductId(params.getCommodityId());
        payParams.setProductName(params.getCount());
        payParams.setExtra(params.getExtra());
        purchase.startPurchase(activity, payMode, payParams,
                result -> success.onResult(toJson("orderId", result.getOrderId())),
                error -> fail.onResult(toJson("code", error.getErrorCode(), "msg", error.getMessage())));
    }

    private static JSONObject toJson(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            // Reads alternating key/value pairs, and the i + 1 bound drops a trailing key with no
            // value: ("code", 5, "msg") gives {"code":5}; with org.json a null value leaves its
            // key out.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
