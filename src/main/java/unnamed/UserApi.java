/*
 * Singleton client that builds and queues the user account POST requests. Each request method
 * first gets a signed URL, either from buildSignedUrl with getServiceName or from composeSignature
 * with the resolved OAID and getApiKey. It then starts from the device JSON from
 * getDeviceJsonWrapped, adds its own fields, wraps the body with wrapJsonWithCode, marks the
 * request cacheable, adds it to RequestQueue2 and returns an ApiTask built from it. Results reach
 * the caller's listeners later. Only requestUserInfo wraps the success listener, to add the OAID
 * it signed with. DebugConfig.isDebug() is read again at each step.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends BaseApiClient {
    /**
     * Created lazily by getInstance. The public constructor still allows separate instances that
     * do not share this one.
     */
    private static UserApi instance;

    public UserApi() {
        super(AppHelper.getApplication());
    }

    /**
     * Synchronized so that concurrent first calls create a single shared instance.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * login must be non-null. Org.json's put removes a key when its value is null, so null profile
     * fields are left out rather than sent as null. Any exception while building the body
     * propagates, and nothing is queued.
     */
    public ApiTask submitProfile(AuthBean login,
            Callbacks.SuccessListener<JSONObject> success,
            Callbacks.ErrorListener error)
            throws Exception {
        String url = DeviceInfoBuilder.buildSignedUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServiceName(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), login.openId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), login.unionId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), login.nickname);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), login.authCode);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), login.headImgUrl);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), login.sex);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), login.city);
        JsonPostRequest request = new JsonPostRequest(
                url,
                DeviceInfoBuilder.wrapJsonWithCode(params, DebugConfig.isDebug()),
                success,
                error);
        // Every method in this class marks its request cacheable before adding it to
        // RequestQueue2.
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }

    /**
     * Sends only the device JSON. The URL is signed with the OAID and API key instead of the
     * service name.
     */
    public ApiTask queryRecords(
            Callbacks.SuccessListener<JSONObject> success,
            Callbacks.ErrorListener error)
            throws Exception {
        String url = DeviceInfoBuilder.composeSignature(
                DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiKey(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        JsonPostRequest request = new JsonPostRequest(
                url,
                DeviceInfoBuilder.wrapJsonWithCode(params, DebugConfig.isDebug()),
                success,
                error);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }

    public ApiTask requestUserInfo(
            Callbacks.SuccessListener<JSONObject> success,
            Callbacks.ErrorListener error)
            throws Exception {
        // Final so that the success wrapper below attaches the same OAID that signed the URL,
        // without resolving it a second time.
        final String oaid = DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug());
        String url = DeviceInfoBuilder.composeSignature(
                oaid,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiKey(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getDeviceJsonWrapped(context);

        // Only positive values are sent. Zero or a negative setting leaves the key out.
        int deductionStatus = AppPrefs.getInstance().getIntSetting();
        if (deductionStatus > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deductionStatus);
        }

        // Added only when the account provider reports an origin source that is neither null nor
        // empty.
        String oriSource = ComponentManager.Companion.getInstance().getAccountProvider().getOriginSource();
        if (!TextUtils.isEmpty(oriSource)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oriSource);
        }

        // The boolean setting is always sent, unlike the two conditional fields above.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPrefs.getInstance().getBooleanSetting());

        JsonPostRequest request = new JsonPostRequest(
                url,
                DeviceInfoBuilder.wrapJsonWithCode(params, DebugConfig.isDebug()),
                new Callbacks.SuccessListener<JSONObject>() {
                    @Override public void onSuccess(JSONObject data) {
                        try {
                            // A failure to add the OAID does not block delivery: the JSONException
                            // is ignored and the caller still receives the data.
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                        } catch (JSONException ignored) {
                        }
                        success.onSuccess(data);
                    }
                },
                error);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }

    /**
     * Adds only the auth code from the bean to the device JSON.
     */
    public ApiTask submitAuthCode(AuthBean loginResp,
            Callbacks.SuccessListener<JSONObject> success,
            Callbacks.ErrorListener error)
            throws Exception {
        String url = DeviceInfoBuilder.buildSignedUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServiceName(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResp.authCode);
        JsonPostRequest request = new JsonPostRequest(
                url,
                DeviceInfoBuilder.wrapJsonWithCode(params, DebugConfig.isDebug()),
                success,
                error);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }

    /**
     * The mode is sent as given, with no range check.
     */
    public ApiTask requestByType(int mode,
            Callbacks.SuccessListener<JSONObject> success,
            Callbacks.ErrorListener error)
            throws Exception {
        String url = DeviceInfoBuilder.composeSignature(
                DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiKey(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
        JsonPostRequest request = new JsonPostRequest(
                url,
                DeviceInfoBuilder.wrapJsonWithCode(params, DebugConfig.isDebug()),
                success,
                error);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }

    /**
     * Sends the bean's two account ids on top of the device JSON.
     */
    public ApiTask bindAlipayAccount(AlipayAuthBean auth,
            Callbacks.SuccessListener<JSONObject> success,
            Callbacks.ErrorListener error)
            throws Exception {
        String url = DeviceInfoBuilder.buildSignedUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServiceName(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), auth.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), auth.aliUserId);
        JsonPostRequest request = new JsonPostRequest(
                url,
                DeviceInfoBuilder.wrapJsonWithCode(params, DebugConfig.isDebug()),
                success,
                error);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }

    /**
     * Supplies the base client's request path as a decoded string.
     */
    @Override
    public String getRequestPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends only the device JSON to a URL signed with the service name.
     */
    public ApiTask requestAccountInfo(Callbacks.SuccessListener<JSONObject> success, Callbacks.ErrorListener error) throws Exception {
        String url = DeviceInfoBuilder.buildSignedUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServiceName(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        JsonPostRequest request = new JsonPostRequest(
                url,
                DeviceInfoBuilder.wrapJsonWithCode(params, DebugConfig.isDebug()),
                success,
                error);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }

    /**
     * Passed to every buildSignedUrl call in this class.
     */
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same request shape as requestAccountInfo, with its own decoded path argument.
     */
    public ApiTask requestStatus(Callbacks.SuccessListener<JSONObject> success, Callbacks.ErrorListener error) throws Exception {
        String url = DeviceInfoBuilder.buildSignedUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServiceName(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        JsonPostRequest request = new JsonPostRequest(
                url,
                DeviceInfoBuilder.wrapJsonWithCode(params, DebugConfig.isDebug()),
                success,
                error);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }
}
