// Stands in for the app's HTTP API server (not reachable here): a local HTTP server (the JDK's) on
// 127.0.0.1 whose answers are computed by the parts' endpoint handlers from the request and the server's state.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.melritec.core.network.NetworkManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class LocalBackend {

    /** One group of endpoints; returns null for a path it does not serve. */
    public interface EndpointHandler {
        JSONObject handle(Request request);
    }

    /** A request as it reached the server: method, full URL and body. */
    public static class Request {
        public final String method;
        public final HttpUrl url;
        public final String body;

        Request(String method, HttpUrl url, String body) {
            this.method = method;
            this.url = url;
            this.body = body;
        }

        public String getMethod() {
            return method;
        }

        public HttpUrl getRequestUrl() {
            return url;
        }

        public String getBody() {
            return body;
        }

        public JSONObject jsonBody() {
            return body == null || body.isEmpty() ? new JSONObject() : JSONObject.parseObject(body);
        }

        /** Request headers, by lower-case name. */
        public final java.util.Map<String, String> headers = new java.util.HashMap<>();

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private HttpServer server;
    private final List<EndpointHandler> handlers = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();

    public LocalBackend add(EndpointHandler handler) {
        handlers.add(handler);
        return this;
    }

    /** Starts the server and points the app's base address at it. */
    public LocalBackend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpUrl url = HttpUrl.get(base + exchange.getRequestURI().toString());
            Request request = new Request(exchange.getRequestMethod(), url, read(exchange.getRequestBody()));
            for (java.util.Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                if (!header.getValue().isEmpty()) {
                    request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
                }
            }
            synchronized (requests) {
                requests.add(request);
            }
            JSONObject answer = null;
            for (EndpointHandler handler : handlers) {
                answer = handler.handle(request);
                if (answer != null) break;
            }
            byte[] bytes = answer == null ? new byte[0] : answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
            if (answer != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
        NetworkManager.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return this;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void shutdown() {
        if (server != null) {
            server.stop(0);
        }
    }

    public static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    public static JSONObject error(int code, String message) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    public static String path(Request request) {
        return request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
    }
}
