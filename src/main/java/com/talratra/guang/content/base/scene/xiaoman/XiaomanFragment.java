/*
 * Declares what an ad-loading host exposes to its embedder: a real Fragment to attach, an
 * extra-function hook, back-press handling and a release step. SimpleXiaomanFragment is a fallback
 * whose every method does nothing or returns a fixed result.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import unnamed.AdLoadingHost;
import unnamed.ExtraFunction;
import unnamed.LoadingController;

public interface XiaomanFragment extends AdLoadingHost {

    /**
     * 获取原生Fragment
     */
    Fragment getNativeFragment();

    /**
     * 设置额外功能
     *
     * @param function 功能
     */
    void setExtraFunction(ExtraFunction function);

    /**
     * 处理返回键
     *
     * @return 是否已处理返回
     */
    boolean backPressed();

    /**
     * 释放资源
     */
    void destroy();

    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public boolean backPressed() {
            // Returning false tells the caller the press was not consumed, so its default back
            // handling runs.
            return false;
        }

        @Override
        public void destroy() {
            // Do nothing.
        }

        @Override
        public Fragment getNativeFragment() {
            // Builds a new empty Fragment on each call, so two calls never return the same
            // instance.
            return new Fragment();
        }

        @Override
        public void setExtraFunction(ExtraFunction function) {
            // Do nothing.
        }

        @Override
        public void setLoading(LoadingController controller) {
            // Do nothing.
        }
    }
}
