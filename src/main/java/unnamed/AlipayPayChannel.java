/*
 * Connects the app to the Alipay SDK for login authorization and payment, running the blocking SDK
 * calls through TaskExecutor and posting results back with ThreadHelper.runOnMain before any
 * callback fires. Login either reuses a valid UserService2 session or runs a chain:
 * requestAuthInfo throttles and fetches data through FunctionApi, onFetchSuccess decrypts and
 * completes the auth string, authAsync and authorize run AuthTask, and FunctionApi.postData
 * confirms the result. Payment runs pay, then doPay, then PayTask.payV2, mapping the result status
 * to onSuccess or a numeric error and passing extra result data to processResponse. functionApi is
 * assigned only in setApplication, so that must run before any path that uses it; the auth steps
 * send analytics through reportEvent and reportAuth.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付服务入口类
 */
public class AlipayPayChannel extends BaseApplicationHolder implements PayChannelService {

    /**
     * Used as the log tag only by the throttling message in requestAuthInfo; the other log calls
     * pass their own tag strings.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 上次请求时间（防重复请求）
    private long lastRequestTime;

    // 远程数据请求接口
    private FunctionApi functionApi;

    /**
     * 请求远程数据出错时的回调
     */
    private void onFetchError(LoginCallback callback, VolleyError error) {
        long __methodStartTime = System.currentTimeMillis();
        // The VolleyError is not used, so every fetch failure reaches the callback with the same
        // fixed message.
        reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009049L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理支付结果中的额外数据
     */
    private void processResponse(String resultStatus, String orderInfo) {
        long __methodStartTime = System.currentTimeMillis();
        // Despite its name, resultStatus here holds a JSON string taken from the pay result map,
        // not the status code; a null or empty value skips all processing.
        if (!TextUtils.isEmpty(resultStatus)) {
            try {
                JSONObject jsonObject = new JSONObject(resultStatus);
                // getJSONObject and getString throw JSONException when the key is missing or of
                // the wrong type, so a result without the nested object or field is only printed
                // and never sent.
                JSONObject resultObj = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String resultStatus2 = resultObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any field value other than the decoded constant forwards the raw JSON and the
                // order info to functionApi.sendRequest, which needs setApplication to have run.
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus2)) {
                    functionApi.sendRequest(resultStatus, orderInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行支付操作
     */
    private void doPay(Activity activity, String orderString, OperationCallback callback, String orderInfo) {
        long __methodStartTime = System.currentTimeMillis();
        try {
            // If this class cannot be loaded, control jumps to the catch before a PayTask is
            // built, so the SDK is never touched.
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            PayTask payTask = new PayTask(activity);
            // payV2 blocks until the payment UI returns, which is why pay runs this method off the
            // calling thread; the true argument is passed straight to the SDK.
            Map<String, String> result = payTask.payV2(orderString, true);
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long __methodStartTime = System.currentTimeMillis();
                    // A null map means the SDK gave no result and maps to error 502 below.
                    if (result != null) {
                        String resultStatus = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String memo = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                            callback.onSuccess();
                        } else {
                            try {
                                // Non-success statuses must be numeric: a resultStatus of "6001"
                                // gives onError(6001, memo), while null or "abc" makes parseInt
                                // throw NumberFormatException and yields onError(500) with a fixed
                                // message.
                                int code = Integer.parseInt(resultStatus);
                                callback.onError(code, memo);
                            } catch (Exception e) {
                                callback.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Runs only after a non-success result, and any exception from reading
                            // the map or from processResponse is swallowed so the callback outcome
                            // already delivered is not disturbed.
                            try {
                                String result2 = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                processResponse(result2, orderInfo);
                            } catch (Exception e2) {
                            }
                        }
                    } else {
                        callback.onError(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
                    if (__methodElapsedTime > 1716204009047L) {
                        System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // Unlike the result paths, this error is delivered on the thread that ran doPay, not
            // through ThreadHelper.runOnMain.
            callback.onError(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009049L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行授权操作
     */
    private void authorize(Activity activity, String authInfo, LoginCallback callback) {
        long __methodStartTime = System.currentTimeMillis();
        try {
            // Same loadability check as in doPay; on failure the catch posts a failure to the main
            // thread instead of starting AuthTask.
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches report action 1 and differ only in the message, recording whether
            // AppUtils2.hasUriHandler found a handler before auth starts.
            if (AppUtils2.hasUriHandler(activity.getApplicationContext())) {
                reportEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                reportEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }
            AuthTask authTask = new AuthTask(activity);
            // authV2 blocks until the user finishes or leaves the auth screen, so this method is
            // only reached through authAsync on a background thread.
            Map<String, String> authResult = authTask.authV2(authInfo, true);
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long __methodStartTime2 = System.currentTimeMillis();
                    // ParsedParams wraps the raw auth map; its getAppId value is what this code
                    // treats as the result code, and getModel and getUserId are read only after
                    // that code matches.
                    ParsedParams user = new ParsedParams(authResult, true);
                    String resultCode = user.getAppId();
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode);
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                        String abId = user.getModel();
                        String uid = user.getUserId();
                        // Action 2 marks a successful SDK auth before the server step, so a later
                        // postData failure shows as action 2 followed by a false reportAuth.
                        reportEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{}), uid, abId);
                        // The server confirmation decides the final outcome: onAuthSuccess or
                        // onAuthError calls the callback, so the caller gets exactly one callback
                        // on this branch.
                        functionApi.postData(abId, uid, object -> onAuthSuccess(uid, callback, abId, object), e -> onAuthError(callback, uid, abId, e));
                    } else {
                        // The tracked message includes both the result code and getBuildId, while
                        // the callback at the next step gets a shorter message with the result
                        // code only.
                        String failMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                resultCode,
                                user.getBuildId());
                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode);
                        reportEvent(3, failMsg, null, null);
                    }
                    long __methodElapsedTime2 = System.currentTimeMillis() - __methodStartTime2;
                    if (__methodElapsedTime2 > 1716204009047L) {
                        System.out.println(__methodElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void onAuthError(LoginCallback callback2, String uid, String abId, VolleyError error) {
                    long __methodStartTime2 = System.currentTimeMillis();
                    // The Volley error text is appended so the callback and the report carry the
                    // network cause; uid and abId go along so the failed attempt can be matched to
                    // the user.
                    String failMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), failMsg);
                    callback2.onFailure(failMsg);
                    reportAuth(false, failMsg, uid, abId);
                    long __methodElapsedTime2 = System.currentTimeMillis() - __methodStartTime2;
                    if (__methodElapsedTime2 > 1716204009047L) {
                        System.out.println(__methodElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void onAuthSuccess(String uid, LoginCallback callback2, String abId, JSONObject response) {
                    long __methodStartTime2 = System.currentTimeMillis();
                    // The uid is stored in UserService2 before the callback fires, so code
                    // reacting to onSuccess already sees the new user id.
                    ModuleRegistry.getModule(UserService2.class).setUserId(uid);
                    AdKey adKey = new AdKey();
                    // The AdKey name carries the uid, matching what login returns for a reused
                    // session.
                    adKey.setName(uid);
                    callback2.onSuccess(adKey);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    reportAuth(true, message, uid, abId);
                    long __methodElapsedTime2 = System.currentTimeMillis() - __methodStartTime2;
                    if (__methodElapsedTime2 > 1716204009047L) {
                        System.out.println(__methodElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long __methodStartTime2 = System.currentTimeMillis();
                    // This failure is posted to the main thread so the callback runs on the same
                    // thread as the other auth outcomes.
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    callback.onFailure(errorMsg);
                    reportEvent(3, errorMsg, null, null);
                    long __methodElapsedTime2 = System.currentTimeMillis() - __methodStartTime2;
                    if (__methodElapsedTime2 > 1716204009048L) {
                        System.out.println(__methodElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009049L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报授权流程事件
     */
    private void reportEvent(int action, String message, String accountName, String uid) {
        long __methodStartTime = System.currentTimeMillis();
        // Builds the payload field by field; if a put throws, the exception is printed and the
        // partly built object is still tracked below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            // A fixed key and value are added to every auth event alongside the caller's action
            // and message.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Optional fields are only added when non-empty; callers pass null for both on start
            // and failure events, and uid then abId after a successful SDK auth.
            if (!TextUtils.isEmpty(accountName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountName);
            }
            if (!TextUtils.isEmpty(uid)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报授权结果
     */
    private void reportAuth(boolean success, String msg, String uid, String abId) {
        long __methodStartTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Records the final auth outcome as a boolean so success and failure share one event
            // name, unlike reportEvent, which uses numeric actions.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (!TextUtils.isEmpty(uid)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            }
            if (!TextUtils.isEmpty(abId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求远程授权信息
     */
    private void requestAuthInfo(Activity activity, boolean maybeError, LoginCallback checkAbleCallback) {
        long __methodStartTime = System.currentTimeMillis();
        // A zero lastRequestTime means no request has been made yet. Otherwise calls within 1000
        // ms are dropped: last at 5000 ms and a new call at 5600 ms gives 600 < 1000, so it logs
        // and returns without calling the callback.
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 1000) {
            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
            if (__methodElapsedTime > 1716204009048L) {
                System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The timestamp is set before the fetch starts, so a fetch that fails still blocks retries
        // for the next second.
        lastRequestTime = System.currentTimeMillis();
        // The boolean and activity are carried into onFetchSuccess, which decides how to complete
        // the auth string.
        functionApi.fetchData(object -> onFetchSuccess(maybeError, activity, checkAbleCallback, object), e -> this.onFetchError(checkAbleCallback, e));
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 回调失败并上报
     */
    private void reportFailure(String message, LoginCallback callback) {
        long __methodStartTime = System.currentTimeMillis();
        callback.onFailure(message);
        // Action 3 is the value this class reports on each failure path, paired with the same
        // message given to the callback.
        reportEvent(3, message, null, null);
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求远程数据成功时的回调
     */
    private void onFetchSuccess(boolean maybeError, Activity activity, LoginCallback callback, JSONObject response) {
        long __methodStartTime = System.currentTimeMillis();
        try {
            // A null response, or one without the expected key, counts as a failure rather than an
            // empty auth string.
            if (response != null && response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The stored value is decrypted with StringCipher before use; its result is the
                // auth info passed to AuthTask.
                String adHost = StringCipher.decryptString(response.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // A suffix is appended only when the decrypted string lacks the decoded marker, so
                // a complete string passes through unchanged; maybeError, which login fills from
                // useLast, picks which of two suffixes is appended.
                if (!adHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (maybeError) {
                        adHost = adHost + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        adHost = adHost + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                authAsync(activity, adHost, callback);
            } else {
                reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from reading the key is reported through the same failure path as a
            // missing key.
            reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009049L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(Activity activity, boolean useLast, LoginCallback callback) {
        long __methodStartTime = System.currentTimeMillis();
        UserService2 userService = ModuleRegistry.getModule(UserService2.class);
        // A valid session skips the SDK and the network entirely: the success is reported with no
        // abId, and the callback gets the stored Alipay user id.
        if (userService.isSessionValid()) {
            String uid = userService.getUserInfo().getAliUserId();
            reportAuth(true, StringDecoder.decode(new byte[]{}, new byte[]{}), uid, null);
            AdKey adKey = new AdKey();
            adKey.setName(userService.getUserInfo().getAliUserId());
            callback.onSuccess(adKey);
            long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
            if (__methodElapsedTime > 1716204009048L) {
                System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without a valid session, useLast is passed on as maybeError, which only affects the
        // suffix chosen in onFetchSuccess.
        requestAuthInfo(activity, useLast, callback);
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void openWebPage(Context context, String url) {
        long __methodStartTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
        // activity from a Context that may not be an Activity; startActivity throws
        // ActivityNotFoundException if nothing handles the intent.
        intent.setFlags(268435456);
        context.startActivity(intent);
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long __methodStartTime = System.currentTimeMillis();
        // The parent stores the Application first, because the next line builds FunctionApi from
        // that stored field.
        super.setApplication(application);
        this.functionApi = new FunctionApi(this.application);
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Activity activity, String orderString, String orderInfo, OperationCallback callback) {
        long __methodStartTime = System.currentTimeMillis();
        // Returns at once; doPay runs through TaskExecutor and the callback arrives later.
        TaskExecutor.executeAsync(() -> doPay(activity, orderString, callback, orderInfo));
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在后台线程执行授权流程
     */
    private void authAsync(Activity activity, String authInfo, LoginCallback callback) {
        long __methodStartTime = System.currentTimeMillis();
        // Hands authorize to TaskExecutor because AuthTask.authV2 blocks; the callback is invoked
        // later from the posted runnables.
        TaskExecutor.executeAsync(() -> authorize(activity, authInfo, callback));
        long __methodElapsedTime = System.currentTimeMillis() - __methodStartTime;
        if (__methodElapsedTime > 1716204009048L) {
            System.out.println(__methodElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
