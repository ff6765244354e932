package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public final class JsonRequest<T> extends RequestHelper2 implements Callbacks.SuccessListener<JSONObject>, Callbacks.ErrorListener {

    // 使用标准JSON请求处理逻辑
    private final ContentRequest requestHelper;

    // JSON-based listeners
    private final Callbacks.SuccessListener<JSONObject> jsonListener;

    private final Callbacks.ErrorListener fallbackErrorListener;

    // Converts the JSON response into T
    private ResponseParser<T, JSONObject> parser;

    private Callbacks.SuccessListener<T> successListener2;
    private String token; // Last value returned by the request helper
    private Callbacks.ErrorListener errorListener2; // User-provided error callback

    // Build from ChainBuilder: sets up request helper, standard and fallback listeners
    public JsonRequest(ChainBuilder builder) {
        super(builder.adBuilder);

        // Initialize request helper
        this.requestHelper = new ContentRequest(builder);

        // Take the JSON listener held by the base request
        this.jsonListener = successListener;

        // Take the error listener held by the base request
        this.fallbackErrorListener = errorListener;

        // Bind internal callbacks
        requestHelper.setSuccessListener(this);
        requestHelper.setErrorListener(this);
    }

    // Configure parser for models
    public JsonRequest<T> setParser(ResponseParser<T, JSONObject> parser) {
        this.parser = parser;
        return this;
    }

    // Set customized typed success callback
    public JsonRequest<T> setSuccessListener(Callbacks.SuccessListener<T> successListener) {
        this.successListener2 = successListener;
        return this;
    }


    /**
     * Entry point: makes sure a user id is present before sending
     */
    public final void checkLoginAndDispatch() {
        UserService2 userService;
        try {
            userService = ModuleRegistry.getModule(UserService2.class);
        } catch (Exception e) {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        UserInfo userInfo = userService.getUserInfo();
        if (TextUtils.isEmpty(userInfo == null ? null : userInfo.getUserId())) {
            userService.login(new Callbacks.SuccessListener<UserInfo>() {
                @Override
                public void onSuccess(UserInfo response) {
                    dispatch();
                }
            }, new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError e) {
                    JsonRequest.this.onError(e);
                }
            });
        } else {
            dispatch();
        }
    }

    /**
     * Run the request via the underlying helper
     */
    public final void dispatch() {
        requestHelper.execute();
    }


    @Override
    public String buildSignedJson(boolean cancelIfFail) {
        try {
            token = requestHelper.buildSignedJson(cancelIfFail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }



    /**
     * Core response dispatcher: fans out to listeners and custom callback
     */
    public void deliverResponse(final JSONObject response) {
        // 1) Raw JSON callback
        if (jsonListener != null) {
            ThreadHelper2.postToMain(new Runnable() {
                @Override
                public void run() {
                    jsonListener.onResponse(response);
                }
            });
        }
        // 2) Typed JSON parsing
        if (parser != null) {
            final T result = parser.parse(response);
            if (successListener2 != null) {
                ThreadHelper2.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        successListener2.onResponse(result);
                    }
                });
            }
        }
    }

    /**
     * Error dispatcher: applies mapping and fans out
     */
    @Override
    public void onError(VolleyError error) {
        // Map the raw error before fanning out
        final VolleyError userError = NetworkErrors.toUserMessageError(error);
        ThreadHelper2.postToMain(new Runnable() {
            @Override
            public void run() {
                if (JsonRequest.this.fallbackErrorListener != null) {
                    JsonRequest.this.fallbackErrorListener.onError(userError);
                }
                if (errorListener2 != null) {
                    errorListener2.onError(userError);
                }
            }
        });
    }

    /**
     * Alias to internal delivery
     */
    @Override
    public void onSuccess(JSONObject response) {
        deliverResponse(response);
    }

    /**
     * Cancel underlying request
     */
    public final void cancel() {
        requestHelper.cancel();
    }

    /**
     * Register user-provided error listener
     */
    public JsonRequest<?> setErrorListener(Callbacks.ErrorListener listener) {
        this.errorListener2 = listener;
        return this;
    }

    @Override
    public JSONObject buildParams() {
        return this.requestHelper.buildParams();
    }
}
