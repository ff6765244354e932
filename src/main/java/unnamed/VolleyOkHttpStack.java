/*
 * Implements Volley's HttpStack on top of OkHttp. performRequest copies a Volley request's
 * headers, method and body into an OkHttp request and runs it synchronously on a client derived
 * from the shared one with the request's timeout. It then converts the result into an Apache
 * HttpResponse for Volley. applyRequestMethod and buildRequestBody translate the outbound side,
 * while toProtocolVersion and toHttpEntity translate the response's status line and body.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Adapts OkHttp as the HTTP stack used by Volley.
 */

public class VolleyOkHttpStack implements HttpStack {

    /**
     * Base client that each request derives its client from; newBuilder copies its settings, so
     * this instance is not changed.
     */
    private final OkHttpClient okHttpClient;

    public VolleyOkHttpStack(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Maps Volley's numeric method codes onto the builder. An unknown code throws
     * IllegalStateException, so any new Volley method needs a case here.
     */
    private static void applyRequestMethod(Request.Builder builder,
                                           com.android.volley.Request<?> request) throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            case 0: // GET
                builder.get();
                break;

            case 3: // DELETE
                builder.delete();
                break;

            // POST, PUT and PATCH take their body from buildRequestBody.
            case 1: // POST
                builder.post(buildRequestBody(request));
                break;

            case 2: // PUT
                builder.put(buildRequestBody(request));
                break;

            case 4: // HEAD
                builder.head();
                break;

            case 5: // OPTIONS
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;

            case 6: // TRACE
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;

            case 7: // PATCH
                builder.patch(buildRequestBody(request));
                break;

            // Legacy code: posts getPostBody when one exists. With no body nothing is set, and the
            // builder keeps OkHttp's default GET.
            case -1: // DEPRECATED_GET_OR_POST
                final byte[] body = request.getPostBody();
                if (body != null)
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), body));
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null when the request has no body; otherwise wraps the bytes with the media type parsed from
     * getBodyContentType.
     */
    private static RequestBody buildRequestBody(com.android.volley.Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();

        if (body == null) return null;

        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    /**
     * Converts OkHttp's protocol enum into the Apache version the status line needs: for example,
     * HTTP_2 becomes 2.0 and SPDY_3 becomes 3.1. Any other value throws IllegalAccessError.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            default:
                throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands over the body's byte stream unread, so it stays open until the consumer reads or
     * closes the entity. contentLength is -1 when OkHttp does not know the length.
     */
    private static HttpEntity toHttpEntity(Response response) throws IOException {
        final ResponseBody body = response.body();

        final BasicHttpEntity basicHttpEntity = new BasicHttpEntity();
        basicHttpEntity.setContent(body.byteStream());
        basicHttpEntity.setContentLength(body.contentLength());
        basicHttpEntity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));

        if (body.contentType() != null)
            basicHttpEntity.setContentType(body.contentType().type());

        return basicHttpEntity;

    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // One Volley value drives all three timeouts: a getTimeoutMs of 2500 gives 2.5 s each for
        // connect, read and write. newBuilder shares the base client's connection pool and
        // dispatcher.
        final int socketTimeout = request.getTimeoutMs();

        final OkHttpClient client = okHttpClient.newBuilder()
                .readTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                .build();

        final Request.Builder builder = new Request.Builder();

        // Request headers go first and additionalHeaders after. addHeader keeps both values when a
        // name appears in each set instead of replacing one with the other.
        for (Map.Entry<String, String> headers : request.getHeaders().entrySet())
            builder.addHeader(headers.getKey(), headers.getValue());

        for (Map.Entry<String, String> header : additionalHeaders.entrySet())
            builder.addHeader(header.getKey(), header.getValue());

        applyRequestMethod(builder, request);

        // execute blocks the calling thread, and network failures propagate to Volley as
        // IOException.
        final okhttp3.Response response = client
                .newCall(builder.url(request.getUrl()).build())
                .execute();

        final BasicStatusLine basicStatusLine = new BasicStatusLine(toProtocolVersion(response.protocol()),
                response.code(),
                response.message());
        final BasicHttpResponse basicHttpResponse = new BasicHttpResponse(basicStatusLine);

        basicHttpResponse.setEntity(toHttpEntity(response));

        final Headers headers = response.headers();

        // Headers are copied by index, so repeated names such as several Set-Cookie lines each
        // become their own BasicHeader.
        for (int i = 0, len = headers.size(); i < len; i++) {
            final String name = headers.name(i), value = headers.value(i);

            if(name != null)
                basicHttpResponse.addHeader(new BasicHeader(name, value));
        }

        return basicHttpResponse;
    }
}
