/*
 * Singleton API client that posts a device-info JSON body, extended with three fields from a
 * TestCaseInfo, to a signed URL and returns a handle to the queued request. submitRequest builds
 * the URL from the API key and debug flag, wraps the body through DeviceInfoBuilder, marks the
 * request cacheable and enqueues it. Results arrive through the given listeners.
 */
package unnamed;

import org.json.JSONObject;

public class SignedApiClient extends BaseApiClient {

    private static volatile SignedApiClient instance;

    public SignedApiClient() {
        super(AppHelper.getApplication());
    }

    public static SignedApiClient getInstance() {
        if (instance == null) {
            synchronized (SignedApiClient.class) {
                if (instance == null) {
                    instance = new SignedApiClient();
                }
            }
        }
        return instance;
    }

    public ApiTask submitRequest(
            TestCaseInfo req,
            Callbacks.SuccessListener<JSONObject> successListener,
            Callbacks.ErrorListener failureListener)
            throws Exception{
        String url = DeviceInfoBuilder.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiKey(), DebugConfig.isDebug());
        JSONObject dataObject = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        // JSONObject.put can throw JSONException, which leaves through the method's throws clause
        // before anything is queued.
        dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), req.match);
        dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), req.owner);
        dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), req.testName);
        JsonPostRequest request = new JsonPostRequest(url, DeviceInfoBuilder.wrapJsonWithCode(dataObject, DebugConfig.isDebug()), successListener, failureListener);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return ApiTask.fromRequest(request);
    }

    @Override
    public String getRequestPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
