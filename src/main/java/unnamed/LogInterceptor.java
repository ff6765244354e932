/*
 * Works as an OkHttp interceptor that may rewrite one request header before sending, and logs
 * request and response when LogUtil debug logging is on. intercept parses that header's value as a
 * JSON object. If a particular key is present, intercept removes it and sends a copy of the
 * request with the re-serialized JSON; otherwise it sends the request unchanged. Both log calls
 * receive the original request, so the logged header shows the value from before the removal. The
 * response body is logged from a cloned buffer, so callers can still read the body afterwards.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogInterceptor implements Interceptor {

    @SuppressWarnings("NullableProblems")
    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTime = System.currentTimeMillis();
        Request request = chain.request();

        // 若请求头中的 JSON 含有指定字段，则移除该字段后再发出请求
        Headers headers = request.headers();
        // The header name and the JSON key come from StringDecoder; an absent or empty header is
        // replaced by another decoded string before parsing.
        String signHeaderValue = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Request req2 = null;
        try {
            // If the value is not valid JSON, the exception is logged and req2 stays null, so the
            // request still goes out unchanged instead of failing.
            JSONObject signHeaderJson = new JSONObject((null == signHeaderValue || signHeaderValue.isEmpty()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : signHeaderValue);
            if (signHeaderJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                signHeaderJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // set replaces every existing value of the header with the single re-serialized
                // JSON string.
                Headers headers2 = headers.newBuilder().set(StringDecoder.decode(new byte[]{}, new byte[]{}), signHeaderJson.toString()).build();
                req2 = request.newBuilder().headers(headers2).build();
            }
        } catch (JSONException e) {
            LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        Request sentRequest = req2 == null ? request : req2;
        // Logs before proceed, so the request is logged even if the call later throws.
        logRequest(request);

        Response response = chain.proceed(sentRequest);

        logResponse(request, response);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204015324L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return response;
    }

    private void logRequest(Request request) {
        long startTime = System.currentTimeMillis();
        // The early return means request and response bodies are neither serialized nor buffered
        // when debug logging is off.
        if (!LogUtil.isDebugEnabled()) {
            long tempTime = System.currentTimeMillis() - startTime;
            if (tempTime > 1716204015324L)
                System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        HttpUrl url = request.url();
        String headers = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        String reqBody = readRequestBody(request.body());

        LogUtil.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headers + StringDecoder.decode(new byte[]{}, new byte[]{}) + reqBody + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204015324L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logResponse(Request request, Response response) {
        long startTime = System.currentTimeMillis();
        if (!LogUtil.isDebugEnabled()) {
            long tempTime = System.currentTimeMillis() - startTime;
            if (tempTime > 1716204015324L)
                System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        HttpUrl url = request.url();
        String headers = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        // The request body is serialized again here, a second time after logRequest.
        String reqBody = readRequestBody(request.body());

        String respBody = readResponseBody(response.body());

        LogUtil.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headers + StringDecoder.decode(new byte[]{}, new byte[]{}) + reqBody + StringDecoder.decode(new byte[]{}, new byte[]{}) + respBody + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204015324L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String readRequestBody(@Nullable RequestBody requestBody) {
        long startTime = System.currentTimeMillis();
        if (null == requestBody) {
            long tempTime = System.currentTimeMillis() - startTime;
            if (tempTime > 1716204015324L)
                System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        Buffer buffer = new Buffer();
        String rc;
        try {
            // If writeTo fails, the exception is logged and whatever reached the buffer is still
            // read, which may give an empty string.
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        MediaType contentType = requestBody.contentType();
        // Uses the content type's charset with UTF-8 as the default; for example
        // "application/json" with no charset parameter decodes as UTF-8, and so does a body with
        // no content type.
        Charset charset = null == contentType ? null : contentType.charset(StandardCharsets.UTF_8);
        rc = buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);

        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204015324L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

    private String readResponseBody(@Nullable ResponseBody responseBody) {
        long startTime = System.currentTimeMillis();
        if (responseBody == null) {
            long tempTime = System.currentTimeMillis() - startTime;
            if (tempTime > 1716204015324L)
                System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        BufferedSource source = responseBody.source();
        // OkHttp reports -1 for an unknown length, so only an explicit length of 0 gives an empty
        // string; a chunked body is still logged.
        long contentLength = responseBody.contentLength();
        try {
            // Pulls the whole body into the source's buffer; an IOException is ignored, so only
            // the bytes that arrived are logged.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException ignored) {
        }
        Buffer buffer = source.getBuffer();
        Charset charset = null;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }

        if (contentLength != 0) {
            // Reading from a clone leaves the source buffer intact, so the response returned by
            // intercept still has its full body.
            String rc = buffer.clone().readString(charset == null ? StandardCharsets.UTF_8 : charset);
            long tempTime = System.currentTimeMillis() - startTime;
            if (tempTime > 1716204015324L)
                System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return rc;
        }
        {
            long tempTime = System.currentTimeMillis() - startTime;
            if (tempTime > 1716204015324L)
                System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }
}
