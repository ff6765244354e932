/*
 * Handles WeChat login and payment through the WeChat OpenSDK. login stores the listener in one of
 * two lists chosen by its source. It then reuses cached user info from UserService2; failing that,
 * it checks that a required package is installed and sends a SendAuth request. Login results are
 * sent as a Ticket through responseDispatcher. pay parses JSON parameters, sends a PayReq and
 * keeps the callback in pendingPayCallback until onResp2 gets the pay response. Failure codes are
 * 1 for cancel, 2 for a missing or unsupported app or a communication error, and 3 for any other
 * failure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WxAuthHandler extends BaseApplicationHolder implements AltPayChannelService {
    /**
     * Holds listeners from login calls whose source is not 1; responseDispatcher is built over
     * this same list, so additions here reach it.
     */
    private final List<ResultCallback4> defaultListeners = new ArrayList<>();
    /**
     * Holds listeners from login calls with source 1, matching the split made by normalizeFrom.
     */
    private final List<ResultCallback4> tempListeners = new ArrayList<>();
    /**
     * Given to responseDispatcher at construction, so a listener set later through addListener is
     * seen by that dispatcher.
     */
    private ForwardingCallback listenerRegistry = new ForwardingCallback();
    private final DispatcherHub responseDispatcher = new DispatcherHub(defaultListeners,tempListeners, listenerRegistry);

    // Any source other than 1 is mapped to 2
    public static int normalizeFrom(int from) {
        long currentTimeMillis = System.currentTimeMillis();
        // For example, normalizeFrom(1) gives 1, while normalizeFrom(0) or normalizeFrom(7) gives
        // 2.
        int normalized = from == 1 ? 1 : 2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009051L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return normalized;
    }

    private void sendUserInfo(int from, UserInfo userInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a Ticket from cached user info: sex goes to count, head image URL to code, name
        // to format, access token to subject, union id to owner and open id to description.
        // Revision 0 marks this as a success, unlike the -1 used on failure paths.
        Ticket result = new Ticket();
        result.setRevision(0);
        Ticket.TicketDetails details = new Ticket.TicketDetails();
        details.setCount(userInfo.getSex());
        details.setCode(userInfo.getHeadImgUrl());
        details.setFormat(userInfo.getWeixinName());
        result.setDetails(details);
        result.setSubject(userInfo.getAccessToken());
        result.setOwner(userInfo.getWeixinUnionId());
        result.setDescription(userInfo.getWeixinOpenId());
        result.setActive(true);
        LogHelper.warn(null,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sendResult(from, result);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009051L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only one payment can be pending; a second pay call before the response replaces this
     * callback, so the first is never notified.
     */
    private OperationCallbackAlt pendingPayCallback;

    @Override
    public void onResp2(int from, BaseResp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        // Type 5 is the OpenSDK pay response. A type-5 response that arrives with no pending
        // callback falls through to the dispatcher below.
        if (resp.getType() == 5 && pendingPayCallback != null) {
            String errorMessage = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            int statusCode;

            // Maps the SDK result: ERR_OK gives 0 (success), ERR_USER_CANCEL gives 1, ERR_COMM
            // gives 2, and anything else gives 3 with resp.errStr as the message when it is
            // non-empty.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    errorMessage = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    statusCode = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errorMessage = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    statusCode = 2;
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    statusCode = 0;
                    break;
                default:
                    String errStr = resp.errStr;
                    errorMessage = errStr != null && !"".equals(errStr) ? resp.errStr
                            : StringDecoder.decode(new byte[]{}, new byte[]{});
                    statusCode = 3;
            }

            if (statusCode == 0) {
                pendingPayCallback.onSuccess();
            } else {
                pendingPayCallback.onFail(statusCode, errorMessage);
            }
            // Cleared after reporting, so each pay response notifies its callback at most once.
            pendingPayCallback = null;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009051L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Non-pay responses go to whichever dispatcher responseDispatcher picks for this source.
        responseDispatcher.getDispatcher(from).onResp(resp);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009051L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addListener(ResultCallback4 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        listenerRegistry.setDelegate(listener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009051L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(Context context, int from, ResultCallback4 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (from == 1) {
            // Source 1 uses tempListeners and every other source uses defaultListeners, mirroring
            // normalizeFrom.
            tempListeners.add(listener);
        } else {
            defaultListeners.add(listener);
        }

        UserService2 userService = ModuleRegistry.getModule(UserService2.class);

        // If the user service is ready and already holds user info, the result is sent at once
        // from the cache and no WeChat request is made.
        if (userService.isReady()) {
            UserInfo userInfo = userService.getUserInfo();
            if (userInfo != null) {
                sendUserInfo(from, userInfo);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009051L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }

        if (!AppUtils2.isPackageInstalled(context,
                StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // The required package is not installed, so a failure Ticket with revision -1 is sent
            // to the same source's listeners.
            Ticket result = new Ticket();
            result.setRevision(-1);
            result.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.warn(null, result.getTitle());
            sendResult(from, result);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009051L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        // The app id comes from ApiCore.getInstance().clearAdCache().
        IWXAPI api = WXAPIFactory.createWXAPI(context, ApiCore.getInstance().clearAdCache(), true);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{},
                new byte[]{});
        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        api.sendReq(req);
        WXEntryActivity.tempFrom = from;// 记录请求来源
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009051L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendResult(int from, Ticket result) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null result is replaced with a failure Ticket with revision -1, so the dispatcher
        // never receives null.
        if (result == null) {
            result = new Ticket();
            result.setRevision(-1);
            result.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        responseDispatcher.getDispatcher(from).onResult(result);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009051L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Context context, String paysMap, final OperationCallbackAlt listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Parsed before the install check, so malformed JSON makes fastjson throw before any
        // callback is invoked.
        AppWXPayBean payParameter = JSON.parseObject(paysMap, AppWXPayBean.class);

        if (!AppUtils2.isPackageInstalled(context,
                StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            listener.onFail(2,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009051L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, payParameter.appid, false);
        String errorMessage = null;

        // Payment goes ahead only when the installed app reports a supported API level of at least
        // 570425345; below that the listener fails with code 2.
        if (api.getWXAppSupportAPI() >= 570425345) {
            pendingPayCallback = listener;

            PayReq request = new PayReq();
            request.appId = payParameter.appid;
            request.partnerId = payParameter.partnerId;
            request.prepayId = payParameter.prepayId;
            request.packageValue = payParameter.replacePackage;
            request.nonceStr = payParameter.nonceStr;
            request.timeStamp = payParameter.timestamp;
            request.sign = payParameter.sign;

            // sendReq returning false means the request was not handed off; the callback is failed
            // with code 3 and cleared here, because no response will arrive.
            boolean payFailed = !api.sendReq(request);
            if (payFailed) {
                errorMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                pendingPayCallback.onFail(3, errorMessage);
                pendingPayCallback = null;
            }
        } else {
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            listener.onFail(2, errorMessage);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009051L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
