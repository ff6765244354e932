/*
 * Reads a cache-type header from each request, lets the request proceed, then shapes the response
 * by that value: one type returns the response as is, another strips two headers and sets one, and
 * anything else, a missing header included, gets an unchanged rebuilt copy.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按请求头中的缓存类型调整响应头的拦截器。
 */
public class CacheTypeInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // A missing header yields null, which the isEmpty checks below treat as no match.
        String cheType = originalRequest.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response originalResponse = chain.proceed(originalRequest);

        // 处理缓存策略
        if (!TextUtils.isEmpty(cheType) &&
                String.valueOf(GZCacheType.NORMAL.ordinal()).equals(cheType)) {
            return originalResponse;
        }

        // Values are compared with the enum ordinal as text, so reordering the GZCacheType
        // constants changes which header value selects a branch.
        if (!TextUtils.isEmpty(cheType) &&
                String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(cheType)) {
            return originalResponse.newBuilder()
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();
        }

        return originalResponse.newBuilder()
                .build();
    }
}
