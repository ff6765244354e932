/*
 * Declares the module contract for the JuXiangWan scene: start the SDK with an Activity and a
 * SceneConfig, choose which JuXiangWan label to show, and register a listener, on top of
 * SdkAdapter. The nested DefaultModule is the fallback implementation. Each of its three methods
 * does no SDK work; it only reports one fixed error message through LogUtil and times that call,
 * so callers get no SDK behaviour from it.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.JuXiangWanListener;
import unnamed.LogUtil;
import unnamed.SdkAdapter;
import unnamed.StringDecoder;

/**
 * @description 聚享玩场景模块
 */
@Keep
public interface IJuXiangWanSceneModule extends SdkAdapter {

    void startSdk(Activity activity, SceneConfig config);

    void setShowModule(JuXiangWanLabel label);

    void setListener(JuXiangWanListener listener);

    @Keep
    final class DefaultModule extends DefaultSdkAdapter implements IJuXiangWanSceneModule {

        /**
         * Shared by all three methods, so every call on DefaultModule reports the same message no
         * matter which method was invoked.
         */
        private static final String ERROR_MSG = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        @Override
        public void startSdk(Activity activity, SceneConfig config) {
            // The timing covers only the report call, and the print below runs only when the
            // elapsed milliseconds exceed the fixed limit.
            long beginTime = System.currentTimeMillis();
            LogUtil.logErrorAndReport(ERROR_MSG);
            long costTime = System.currentTimeMillis() - beginTime;
            if (costTime > 1716204015320L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel label) {
            // The label argument is never read; the call only reports ERROR_MSG.
            long beginTime = System.currentTimeMillis();
            LogUtil.logErrorAndReport(ERROR_MSG);
            long costTime = System.currentTimeMillis() - beginTime;
            if (costTime > 1716204015320L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void setListener(JuXiangWanListener listener) {
            // The listener is not stored, so nothing registered here will ever be called back.
            long beginTime = System.currentTimeMillis();
            LogUtil.logErrorAndReport(ERROR_MSG);
            long costTime = System.currentTimeMillis() - beginTime;
            if (costTime > 1716204015321L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
