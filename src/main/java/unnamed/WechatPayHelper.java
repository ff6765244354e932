/*
 * Starts WeChat payments through the open SDK and turns payment responses into code-and-message
 * pairs. startWechatPay registers a callback on PayManager, copies the order's fields into a
 * PayReq and sends it. If sending fails, or the installed app's API level is too low, the callback
 * gets code 3 straight away and is then cleared. toPayResult maps a response to a code and a
 * message, and postPayEvent broadcasts a code and message as a PayEvent on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WechatPayHelper {

    /**
     * 转换微信支付结果
     *
     * @param resp
     * @return
     */
    public static Pair<Integer, String> toPayResult(BaseResp resp) {
        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Result codes: 0 for success, 1 for user cancel (-2), 2 for the general error (-1), and 3
        // for anything else, including responses that are not payment responses.
        int result = 3;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    result = 0;
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -1:
                    result = 2;
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -2:
                    result = 1;
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    // Unknown error codes keep result 3. They use the SDK's errStr when it is
                    // non-empty, and a default message otherwise.
                    if (resp.errStr == null || "".equals(resp.errStr)) {
                        errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        errorMsg = resp.errStr;
                    }
                    break;
            }
        }
        return Pair.create(result, errorMsg);
    }

    /**
     * 通过EventBus发送支付事件
     *
     * @param errCode
     * @param errMsg
     */
    public static void postPayEvent(int errCode, String errMsg) {
        PayEvent payEvent = new PayEvent();
        payEvent.errCode = errCode;
        payEvent.errMsg = errMsg;
        EventBus.getDefault().post(payEvent);
    }

    /**
     * 打开微信支付
     *
     * @param activity
     * @param order
     */
    public static void startWechatPay(Activity activity, PayOrder order, PayCallback callback) {
        // The installed WeChat's supported API level is compared with the SDK's payment minimum
        // before anything is sent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, order.appId, false);
        int wxSdkVersion = msgApi.getWXAppSupportAPI();
        if (wxSdkVersion >= Build.PAY_SUPPORTED_SDK_INT) {
            // The callback is stored before sending. It is cleared again here only when sending
            // fails, so on success it stays registered for the later result.
            PayManager.getInstance().setCallback(callback);
            PayReq req = new PayReq();
            req.appId = order.appId;
            req.partnerId = order.partnerId;
            req.prepayId = order.prepayId;
            req.packageValue = order.packageValue;
            req.nonceStr = order.nonceStr;
            req.timeStamp = order.timeStamp;
            req.sign = order.sign;
            if (!msgApi.sendReq(req)) {
                // 调起失败
                PayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayManager.getInstance().setCallback(null);
            }
        } else {
            // 低于最低微信 SDK版本
            PayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setCallback(null);
            ToastUtils2.showText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
