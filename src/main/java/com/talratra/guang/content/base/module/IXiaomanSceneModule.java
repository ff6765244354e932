/*
 * Declares how a Xiaoman scene entrance and fragment are loaded, keyed by a scene configuration
 * id; loading a fragment also takes an Activity, a did and an entrance id list. DefaultModule is
 * the fallback implementation. Each of its methods reports a fixed error through LogUtil and still
 * returns a newly created placeholder, so callers never get null from it.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.LogUtil;
import unnamed.SdkAdapter;
import unnamed.StringDecoder;

/**
 * @description 场景模块
 */
@Keep
public interface IXiaomanSceneModule extends SdkAdapter {

    XiaomanEntrance loadEntrance(String sceneConfigId);

    XiaomanFragment loadFragment(Activity activity, String did, String entranceIdList, String sceneConfigId);

    @Keep
    final class DefaultModule extends DefaultSdkAdapter implements IXiaomanSceneModule {

        /**
         * A single message reported by both methods, so the log does not show which one was
         * called.
         */
        private static final String ERROR_MSG = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String sceneConfigId) {
            long beginTime = System.currentTimeMillis();
            LogUtil.logErrorAndReport(ERROR_MSG);
            // A FunctionXiaomanEntrance is returned whatever the sceneConfigId, which is never
            // read.
            XiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long costTime = System.currentTimeMillis() - beginTime;
            if (costTime > 1716204015321L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String did, String entranceIdList, String sceneConfigId) {
            long beginTime = System.currentTimeMillis();
            LogUtil.logErrorAndReport(ERROR_MSG);
            // None of the four arguments is read, and every call creates a new
            // SimpleXiaomanFragment rather than reusing one.
            XiaomanFragment xiaomanFragment = new XiaomanFragment.SimpleXiaomanFragment();
            long costTime = System.currentTimeMillis() - beginTime;
            if (costTime > 1716204015321L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return xiaomanFragment;
        }
    }
}
