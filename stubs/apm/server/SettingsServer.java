// Stand-in for the APM settings service (/api/v1/sample): checks appId (<app key>@android) and
// sign (HmacSHA1 of "appId=…&timestamp=…", keyed with the app secret), keeps each query and
// answers {"success":true,"data":<the rules it was given>}, or 403 for a bad request.
package apm.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SettingsServer implements AutoCloseable {
    private final String appKey;
    private final String appSecret;
    private final String rules;
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    private final HttpServer server;

    /** rules: the JSON object of event rules to answer with. */
    public SettingsServer(String appKey, String appSecret, String rules) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.rules = rules;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/sample", this::sample);
        server.start();
    }

    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next signed query received, or null after the timeout. */
    public String nextQuery(long timeoutMillis) throws InterruptedException {
        return queries.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void sample(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        int sign = query == null ? -1 : query.lastIndexOf("&sign=");
        if (sign < 0 || !query.startsWith("appId=" + appKey + "@android&timestamp=")
                || !Signatures.hmacSha1(query.substring(0, sign), appSecret).equals(query.substring(sign + 6))) {
            GatewayServer.answer(exchange, 403, "{\"success\":false,\"message\":\"bad sign\"}");
            return;
        }
        queries.add(query);
        GatewayServer.answer(exchange, 200, "{\"success\":true,\"data\":" + rules + "}");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
