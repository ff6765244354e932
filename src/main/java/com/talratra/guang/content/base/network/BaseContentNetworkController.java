/*
 * Base for content network controllers that extends ApiClient and ties its own teardown to the
 * hosting Activity's lifecycle. The constructor resolves an Activity from the Context and, if it
 * is a ComponentActivity, registers itself as a lifecycle observer. An ON_DESTROY event then calls
 * destroy(), which unregisters the observer and passes teardown on to ApiClient. Subclasses create
 * requests with newContentRequest() and attach a parser with parse() before handing them back.
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.ApiClient;
import unnamed.ChainBuilder;
import unnamed.JsonRequest;
import unnamed.ResponseParser;
import unnamed.StringDecoder;

/**
 * @description 内容模块网络请求类
 */
abstract public class BaseContentNetworkController extends ApiClient implements LifecycleEventObserver {

    /**
     * Kept only so destroy() can unregister. It stays null when the context has no
     * ComponentActivity, and then the owner must call destroy() itself.
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);

        Activity activity = ActivityHelper.getActivity(context);
        // Any other result, such as a plain Activity or no Activity at all, skips registration
        // without an error.
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    /**
     * Overrides must call super, or the observer stays registered and ApiClient's own teardown is
     * skipped.
     */
    @CallSuper
    @Override
    public void destroy() {
        long beginTime = System.currentTimeMillis();

        // Clearing the field lets a repeated destroy() skip the removal, but super.destroy() still
        // runs on every call.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();

        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015322L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    public ChainBuilder newContentRequest() {
        long beginTime = System.currentTimeMillis();

        // Built from mContext, the context held by ApiClient, so every request shares the
        // controller's context.
        ChainBuilder chainBuilder = ChainBuilder.create(mContext);

        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015322L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return chainBuilder;
    }

    /**
     * 解析网络结果
     *
     * @param jsonRequest 请求配置
     * @param parser      解析类
     * @param <T>         结果类型。
     */
    public <T> void parse(JsonRequest<T> jsonRequest, ResponseParser<T, JSONObject> parser) {
        long beginTime = System.currentTimeMillis();

        // Only attaches the parser; no request is sent here.
        jsonRequest.setParser(parser);

        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015322L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long beginTime = System.currentTimeMillis();

        // All other events are ignored, so the controller survives pause, stop and configuration
        // events until destroy.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }

        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1716204015322L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
