/*
 * Runs a JDK HttpServer on a free loopback port for tests. Each request is recorded with its
 * method, raw path, raw query and body, gunzipped when needed, and is answered with the current
 * status and reply. startAsMainHost initializes the library for the test application and points
 * its main host at the server. idleUntil drives Robolectric's main looper so that callbacks posted
 * there run while the test waits.
 */
package com.uc.application.infoflow;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

/** An HTTP server on 127.0.0.1 that records each request and answers with {@link #reply}. */
public final class LocalServer implements AutoCloseable {
    /**
     * Path and query stay raw, so assertions see exactly the encoding the client sent.
     */
    public static final class Request {
        public String method;
        public String path;
        public String query;
        public String body;
    }

    /**
     * Copy-on-write because the server thread adds entries while the test thread reads them.
     */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a value the test sets is seen by the next request the server thread handles;
     * reply works the same way.
     */
    public volatile int status = 200;
    public volatile String reply = "{\"status\":0,\"message\":\"ok\",\"data\":{}}";
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, and host() reads back the one it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server and points the library, initialised for the test application, at it. */
    public static LocalServer startAsMainHost() throws IOException {
        LocalServer server = new LocalServer();
        InfoFlowNetWorkApi.init(RuntimeEnvironment.getApplication());
        InfoFlowNetWorkApi.getSetting().setMainHost(server.host());
        return server;
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/iflow/api/v1/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getRawPath();
        request.query = exchange.getRequestURI().getRawQuery();
        byte[] body = exchange.getRequestBody().readAllBytes();
        InputStream in = new ByteArrayInputStream(body);
        // A body starting with the two gzip magic bytes is decompressed before it is recorded. A
        // body shorter than two bytes is kept as sent.
        if (body.length > 1 && body[0] == (byte) 0x1f && body[1] == (byte) 0x8b) {
            in = new GZIPInputStream(in);
        }
        request.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        requests.add(request);
        byte[] answer = reply.getBytes(StandardCharsets.UTF_8);
        // The declared length is the byte count of the UTF-8 reply, which differs from its
        // character count for non-ASCII text.
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        // Closing the exchange ends the response so the client's read completes.
        exchange.close();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // Polls with 10 ms sleeps rather than blocking, since under Robolectric tasks posted to
        // the main looper run only when idle() is called here.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }
}
