/*
 * Listens on a free loopback port and handles /api by merging url-encoded body and query fields,
 * with the query winning, and Base64-decoding the json field when encode is 1. Without a json
 * field, the form fields themselves become the request. Each Calls handler is tried in order until
 * one answers; none gives 404 and any exception gives 500 with its text. Order ids come from a
 * counter.
 */
package server;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's server (no real one can be had here): serves the app's calls on 127.0.0.1 from
 * stubs/server/data.json. It is also the billing stand-in: every order stays unpaid unless a test calls markPaid.
 */
public class StubServer {

    private static final Calls[] CALLS = {
            new PayCalls(),
            new SearchCalls(),
            new ShelfCalls(),
            new StoreCalls(),
            new ReaderCalls(),
    };

    private final HttpServer http;
    private final JSONObject data;
    private final AtomicInteger orderCount = new AtomicInteger();
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    private StubServer(JSONObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/api", this::serve);
        http.start();
    }

    public static StubServer start() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        return new StubServer(new JSONObject(json));
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
    }

    public JSONObject data() {
        return data;
    }

    /**
     * @return the id of a new order, unpaid
     */
    public String newOrderId() {
        return "order" + orderCount.incrementAndGet();
    }

    public void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    public boolean isPaid(String orderId) {
        return paidOrders.contains(orderId);
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            if (exchange.getRequestURI().getRawQuery() != null) {
                form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
            }
            String json = form.get("json");
            if ("1".equals(form.get("encode"))) {
                json = new String(Base64.decode(json, Base64.NO_WRAP), StandardCharsets.UTF_8);
            }
            JSONObject request = json == null ? new JSONObject(form) : new JSONObject(json);
            answer = null;
            for (Calls calls : CALLS) {
                answer = calls.handle(form.get("call"), request, this);
                if (answer != null) {
                    break;
                }
            }
            if (answer == null) {
                status = 404;
                answer = "unknown call " + form.get("call");
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
