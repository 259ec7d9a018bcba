// Stand-in for the APM gateway (/log/upload): checks the app key and x-apm-signature
// (HmacSHA1 of app key + MD5 of the gzipped body, keyed with the app secret), keeps each
// unzipped report, answers 200, or 401/403 with the reason as the body.
package apm.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public final class GatewayServer implements AutoCloseable {
    private final String appKey;
    private final String appSecret;
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public GatewayServer(String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log/upload", this::upload);
        server.start();
    }

    /** host:port to point the gateway's host names at. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next report received (its JSON), or null after the timeout. */
    public String nextReport(long timeoutMillis) throws InterruptedException {
        return reports.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String key = exchange.getRequestHeaders().getFirst("x-apm-app-key");
        String signature = exchange.getRequestHeaders().getFirst("x-apm-signature");
        if (!appKey.equals(key)) {
            answer(exchange, 401, "unknown app key");
        } else if (!"POST".equals(exchange.getRequestMethod())
                || !"EMAS-HMAC-V1".equals(exchange.getRequestHeaders().getFirst("x-apm-signature-algorithm"))
                || !Signatures.hmacSha1(key + Signatures.md5(body), appSecret).equals(signature)) {
            answer(exchange, 403, "signature mismatch");
        } else {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                reports.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            answer(exchange, 200, "");
        }
    }

    static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
