// Stand-in for the app's business backend (the maker's server can't be had; its paths and envelope keys are
// hidden in this source). A loopback-only HTTP server that answers every request with an empty JSON object, so
// the app's own request, parse, check and error paths run unchanged. start() points the server-host setting
// (system property drama.server.host, read by DeviceInfoBuilder.getServerHost) at it.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    /** One request as it arrived. */
    public static final class Received {
        public final String method;
        public final String path;
        public final byte[] body;

        Received(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    public static final String SERVER_HOST_PROPERTY = "drama.server.host";
    public static final String DEFAULT_SERVER_HOST = "http://127.0.0.1:18088/";

    private static final byte[] ANSWER = "{}".getBytes(StandardCharsets.UTF_8);
    private static HttpServer server;
    private static final List<Received> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    private BackendStandIn() {
    }

    /** Starts the server on the loopback port of the server-host setting (or a free one) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            int port = URI.create(host()).getPort();
            HttpServer s;
            try {
                s = HttpServer.create(new InetSocketAddress(loopback, Math.max(port, 0)), 0);
            } catch (IOException busy) {
                s = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            }
            s.createContext("/", BackendStandIn::answer);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.setProperty(SERVER_HOST_PROPERTY, "http://127.0.0.1:" + s.getAddress().getPort() + "/");
        }
        return host();
    }

    private static String host() {
        return System.getProperty(SERVER_HOST_PROPERTY, DEFAULT_SERVER_HOST);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static List<Received> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        RECEIVED.add(new Received(exchange.getRequestMethod(), exchange.getRequestURI().toString(), body));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, ANSWER.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(ANSWER);
        }
    }
}
