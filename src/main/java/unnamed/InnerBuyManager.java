/*
 * Implements FunctionInnerBuy on top of the AdApi client: it places orders and hands payment to a
 * channel service, checks redeem codes, and lists products, user orders and order status. The VIP
 * expiry time, redeem code and last sync time live in fields and are mirrored in MMKV. The
 * constructor restores them, and queryVipInfo, verifyRedeemCode and persistVipExpire write them
 * back. A signature built from device info, app id and init state is stored alongside, and
 * queryVipInfo wipes the cache when the current signature differs from the stored one. Order
 * replies go through OrderResponseListener, which uses the static helpers here to save the expiry
 * and log pay events. pay, authorizePay and queryUserOrders send the userId field, so setUserId
 * should be called before them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能模块：FunctionInnerBuy 的默认实现
 * <p>
 * 负责处理应用内购买（IAP）的订单、支付、校验等逻辑。
 * </p>
 */
public class InnerBuyManager implements FunctionInnerBuy {

    /**
     * MMKV 存储名
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * vip过期时间 标记key
     */
    private static final String expireTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String expireKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String syncKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 签名 标记key
     */
    private static final String signatureKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Application 上下文引用
     */
    private Application application;

    /**
     * 订单相关 API 客户端
     */
    private AdApi orderApi;

    /**
     * 缓存的 vip过期时间
     */
    private long vipExpireTime;

    /**
     * 上次初始化同步时间
     */
    private long lastSyncTime;

    /**
     * 用户 ID
     */
    private String userId;

    /**
     * 缓存的 兑换码
     */
    private String cachedCode;

    /**
     * 存储的签名
     */
    private String storedSignature;

    /**
     * Loads the cached state back from MMKV so queryVipInfo and verifyRedeemCode can answer
     * without a request. A missing expiry or sync time reads as 0 and a missing code as an empty
     * string, and those mean "nothing cached" in the checks that follow.
     */
    public InnerBuyManager(Application application) {
        this.application = application;
        this.orderApi = new AdApi(application);

        // 从 MMKV 恢复关键信息
        MMKV store = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.vipExpireTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.lastSyncTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.cachedCode = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // With no default given, a missing signature comes back as null, and queryVipInfo's
        // TextUtils.isEmpty check then skips the signature comparison.
        this.storedSignature = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 构建当前设备环境的指纹签名
     *
     * @return 签名字符串
     */
    private String buildSignature() {
        JSONObject info = DeviceInfoHelper.buildDeviceJson(application);
        // Joins one field of the device JSON, the app id and the boolean init flag into one plain
        // string. A change in any of the three gives a different string, and queryVipInfo uses
        // that difference to drop the cache.
        return info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                + SdkCore.getAppId()
                + SdkCore.getAppConfig().isInitializing();
    }

    /**
     * 记录支付事件日志
     */
    private void reportEvent(String orderId, int type, int code, String error) {
        JSONObject param = new JSONObject();
        // A JSONException only prints a stack trace. The event is still recorded below with the
        // fields that were put before the failure.
        try {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleRegistry.getModule(AppConfig2.class).recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
    }

    /**
     * 清空本地存储的相关数据
     */
    private void clearStore() {
        // Clears every key in the store named by storeName, not only the VIP entries. The
        // in-memory fields stay as they were, so callers must reset them too, as queryVipInfo
        // does.
        MmkvStore2.getStore(storeName).clearAll();
    }

    /**
     * 保存 vip过期时间
     *
     * @param expireTime vip过期时间
     */
    private void persistVipExpire(long expireTime) {
        // Sets the field first, then writes the expiry and a freshly built signature together. The
        // next queryVipInfo on this device then finds a matching signature and keeps the value.
        this.vipExpireTime = expireTime;
        MMKV store = MmkvStore2.getStore(storeName);
        store.encode(expireTimeKey, expireTime);
        store.encode(signatureKey, buildSignature());
    }

    /**
     * These static bridges let OrderResponseListener and the two pay callbacks reach the private
     * state and methods of one manager instance.
     */
    public static Application getApplication(InnerBuyManager manager) {
        return manager.application;
    }

    public static void saveVipExpireTime(InnerBuyManager manager, long expireTime) {
        manager.persistVipExpire(expireTime);
    }

    public static void logPayEvent(InnerBuyManager manager, String orderId, int type, int code, String error) {
        manager.reportEvent(orderId, type, code, error);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Answers from the cache when it can and falls back to one server request. Every path ends in
     * callback.onSuccess, including a network failure.
     */
    @Override
    public void queryVipInfo(ResultCallback6<VipInfo> callback) {
        // 签名不一致时清理本地缓存（如设备环境变更）
        if (!TextUtils.isEmpty(storedSignature) && !buildSignature().equals(storedSignature)) {
            // The fields are reset as well as the store, so the checks below cannot pass and a
            // server request follows; lastSyncTime at 0 disables the same-day shortcut.
            clearStore();
            vipExpireTime = 0;
            cachedCode = "";
            lastSyncTime = 0;
        }

        // 已存在 vip过期时间，直接返回
        if (vipExpireTime > 0) {
            // Any positive expiry counts as cached. It is not compared with the current time here.
            VipInfo data = new VipInfo();
            data.setExpireTime(vipExpireTime);
            data.setRedeemCode(cachedCode);
            callback.onSuccess(data);
            return;
        }

        // 已同步过（同一天内）则直接返回缓存
        if (lastSyncTime > 0 && ServerClock.isSameRoundedDay(System.currentTimeMillis(), lastSyncTime)) {
            // This branch runs only when vipExpireTime is 0, so the answer carries expiry 0 and
            // the cached code. A successful sync earlier on the same rounded day, as ServerClock
            // judges it, stops a repeat request.
            VipInfo data = new VipInfo();
            data.setExpireTime(vipExpireTime);
            data.setRedeemCode(cachedCode);
            callback.onSuccess(data);
            return;

        }

        // 同步处理
        orderApi.requestWithoutParams(new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // 提取数据
                String code = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long expireTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A reply equal to this one value is stored and reported as an empty code.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                    // 命中特定值时置空
                    code = "";
                }

                VipInfo data = new VipInfo();
                data.setExpireTime(expireTime);
                data.setRedeemCode(code);

                // 缓存数据
                InnerBuyManager.this.vipExpireTime = expireTime;
                InnerBuyManager.this.cachedCode = code;
                // The sync time comes from the local clock, which the same-day check above
                // compares against.
                InnerBuyManager.this.lastSyncTime = System.currentTimeMillis();

                MMKV store = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), expireTime);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyManager.this.lastSyncTime);
                // A new signature is stored with the data, so the mismatch check at the top of
                // this method passes on this device.
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyManager.this.buildSignature());

                callback.onSuccess(data);
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // 失败时也返回默认对象
                VipInfo data = new VipInfo();
                // Nothing is cached on failure and lastSyncTime stays as it was, so the next call
                // asks the server again.
                data.setExpireTime(0);
                data.setRedeemCode("");
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void verifyRedeemCode(String code, ResultCallback6<String> callback, ErrorCallback errorCallback) {
        // An empty or null code fails with -1. errorCallback is null-checked only here; the
        // branches below call it directly.
        if (TextUtils.isEmpty(code)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        // 已激活验证
        if (!TextUtils.isEmpty(cachedCode)) {
            // Once a code is cached the server is not asked again. The same code succeeds, and any
            // other code fails with error 2, the same number the server's status 2 gives.
            if (cachedCode.equals(code)) {
                callback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        orderApi.send(code, new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                int status = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Statuses 2 and 3 become errors with those numbers. Any other status gives error
                // 0, including a missing field, which optInt reads as 0.
                switch (status) {
                    case 1:
                        // 持久化
                        InnerBuyManager.this.cachedCode = code;
                        MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                        callback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    case 3:
                        errorCallback.onError(new ErrorResult(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    default:
                        errorCallback.onError(new ErrorResult(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // Transport failures become code 500 with the Volley message, which may be null.
                errorCallback.onError(new ErrorResult(500, error.getMessage()));
            }
        });
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void queryProducts(ResultCallback6<JSONArray> successListener, ErrorCallback errorListener) {
        queryProducts(null, successListener, errorListener);
    }

    @Override
    public void queryProducts(String orderId, ResultCallback6<JSONArray> callback, ErrorCallback errorCallback) {
        orderApi.query(orderId, response -> {
            JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A reply without the array field fails with -1 and gives no empty list.
            if (data != null) {
                callback.onSuccess(data);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> errorCallback.onError(ErrorResult.fromVolleyError(error)));
    }

    @Override
    public void pay(PayParams param, ResultCallback6<PayResult> success, ErrorCallback error) {
        // Defaults to channel 1, which OrderResponseListener pays with the application context, so
        // the top activity is only carried along on this path.
        pay(ActivityUtils.getTopActivity(), 1, param, success, error);
    }

    @Override
    public void pay(Activity activity, int channelType, PayParams param, ResultCallback6<PayResult> success, ErrorCallback error) {

        // Only channels 0, 1 and 2 pass; any other value fails at once with -1 and sends no
        // request.
        if (channelType != 0 && channelType != 1 && channelType != 2) {
            error.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // 0 becomes 1, so pay(a, 0, p, s, e) submits and pays exactly like pay(a, 1, p, s, e).
        if (channelType == 0) {
            channelType = 1;
        }

        // The success path goes through OrderResponseListener, which saves the expiry and starts
        // the channel payment. The error path reports the Volley error with a prefixed message
        // before failing the caller.
        orderApi.submit(userId, param.getProductId(), param.getProductName(), channelType, param.getExtra(), new OrderResponseListener(InnerBuyManager.this, error, channelType, success, activity), (error1) -> {
            ErrorResult errorResult = ErrorResult.fromVolleyError(error1);
            AdEventReporter2.reportCodeEvent(errorResult.getErrorCode(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorResult.getMessage());
            error.onError(errorResult);
        });
    }

    @Override
    public void authorizePay(PayParams param, ResultCallback6<PayResult> success, ErrorCallback error) {
        // Fails with -1 before any request when one particular package is not installed.
        if (!AppUtils2.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            error.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // Submits with channel 2 fixed and passes no product name or extra, unlike pay.
        orderApi.submitFlagged(userId, param.getProductId(), 2,
                // 请求结果
                new Callbacks.SuccessListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {

                        // A null reply fails with -1 before anything is saved.
                        if (response == null) {
                            error.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            return;
                        }
                        String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String token = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long expireTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The expiry is saved before decryption, so it stays stored even if the
                        // steps below fail.
                        InnerBuyManager.this.persistVipExpire(expireTime);
                        try {
                            // Here the value read into orderId is decrypted and opened as a web
                            // page, and token becomes the result's order id.
                            String plainToken = CryptUtils.decrypt(orderId);
                            ModuleRegistry.getModule(PayChannelService.class).openWebPage(SdkCore.getAppContext(), plainToken);
                            PayResult data = new PayResult();
                            data.setOrderId(token);
                            success.onSuccess(data);
                        } catch (Exception e) {
                            // Any exception from decryption or from opening the page becomes error
                            // -1, and success is not called.
                            e.printStackTrace();
                            error.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                }, (errorListener2) -> error.onError(ErrorResult.fromVolleyError(errorListener2)));
    }

    @Override
    public void queryUserOrders(ResultCallback6<JSONArray> successListener, ErrorCallback errorListener) {
        // Lists the orders of the current userId. A reply without the array field fails with -1.
        orderApi.post(userId, response -> {
            JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                successListener.onSuccess(data);
            } else {
                errorListener.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> errorListener.onError(ErrorResult.fromVolleyError(error)));
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback6<OrderStatus> successListener, ErrorCallback errorListener) {
        orderApi.load(orderId, new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // fastjson maps the whole response onto OrderStatus. If that yields null, the
                // caller gets -1.
                OrderStatus data = JSON.parseObject(response.toString(), OrderStatus.class);
                if (data != null) {
                    successListener.onSuccess(data);
                } else {
                    errorListener.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                errorListener.onError(ErrorResult.fromVolleyError(error));
            }
        });
    }
}
