/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): the content service (catalogue queries, login).
 */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXOthers;
import java.util.List;
import java.util.Map;

public interface IDJXService {

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(int code, String msg);
    }

    interface IDJXDramaCallback {
        void onSuccess(List<DJXDrama> dataList, Map<String, Object> info);

        void onError(int code, String msg);
    }

    String getSignString(String token, String nonce, long timestamp, Map<String, String> params);

    void login(String signString, IDJXCallback<com.bytedance.sdk.djx.model.DJXUser> callback);

    void requestAllDrama(int page, int count, boolean orderAsc, IDJXDramaCallback callback);

    void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback);

    void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback);

    void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXDramaCallback callback);
}
