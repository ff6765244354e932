package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.Material;

@Keep
public interface XiaomanEntrance {

    /**
     * 素材列表加载回调
     */
    @Keep
    interface MaterialsListener {

        /**
         * 加载素材列表成功
         *
         * @param materials 素材列表
         */
        void onSuccess(@NonNull List<Material> materials);

        /**
         * 加载素材列表失败
         *
         * @param code    错误码
         * @param message 错误原因
         */
        void onError(String code, String message);
    }

    /**
     * 单个素材加载回调
     */
    @Keep
    interface MaterialListener {

        /**
         * 加载素材成功
         *
         * @param material 素材
         */
        void onSuccess(@NonNull Material material);

        /**
         * 加载素材失败
         *
         * @param code    错误码
         * @param message 错误原因
         */
        void onError(String code, String message);
    }

    /**
     * 加载素材列表
     *
     * @param listener 监听器
     */
    void loadMaterials(MaterialsListener listener);

    /**
     * 加载单个素材
     *
     * @param listener 监听器
     */
    void loadMaterial(MaterialListener listener);

    void statClick();

    void statShow();

    void statClick(Material material);

    void statShow(Material material);

    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener listener) {
            // Do nothing.
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            // Do nothing.
        }

        @Override
        public void statClick() {
            // Do nothing.
        }

        @Override
        public void statShow() {
            // Do nothing.
        }

        @Override
        public void statClick(Material material) {
            // Do nothing.
        }

        @Override
        public void statShow(Material material) {
            // Do nothing.
        }
    }
}
