/*
 * Stand-in for the app's HTTP API server (the real one can't be had): a local HTTP server (the
 * JDK's com.sun.net.httpserver, on 127.0.0.1, a free port) whose answers are computed by the parts'
 * endpoint handlers from the request and the handlers' own state. Answers use the API's envelope
 * {"code":0,"message":"","data":...}. start() points NetworkManager's base address at this server.
 *
 * HOW A PART ADDS AN ENDPOINT (no shared file is edited): write one small class in stubs/backend/
 * (or a sub-package) that implements LocalBackend.Endpoints; its install(backend) calls
 *     backend.route("POST", "/v2/auth/password_login", call -> ...)
 * for each endpoint and keeps the part's state (accounts, orders, comments…) in its own fields. A
 * handler computes the data from the Call (param/object/header) and that state, or throws
 * ApiError(code, message) for a refusal. installAll() finds every Endpoints class below package
 * "backend" on the class path: tests use BackendTestSupport.start() (src/test/java/backend), the
 * README's start command runs main() (port as first argument; 8765, the app's default base, if none; the push
 * stand-ins backend.quote.QuotePushServer and backend.trade.TradePushServer on the next two ports).
 * An EndpointHandler added with add(...) (answers a whole JSON envelope, or null for paths it does not
 * serve, or throws ApiError; it reads headers with Request.header) works too and is asked after the routes.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritec.core.network.NetworkManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;

public class LocalBackend {

    /** One part's endpoints; installAll() creates it with its no-argument constructor. */
    public interface Endpoints {
        void install(LocalBackend backend);
    }

    /** One endpoint: computes the data of the answer, or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** One group of endpoints; returns the whole answer, or null for a path it does not serve. */
    public interface EndpointHandler {
        JSONObject handle(Request request) throws ApiError;
    }

    /** An error answer of the API: a non-zero code and its message. */
    public static class ApiError extends Exception {
        public final int code;
        /** The HTTP status of the answer: 200 (a refusal inside the envelope) unless given. */
        public final int httpStatus;

        public ApiError(int code, String message) {
            this(code, message, 200);
        }

        public ApiError(int code, String message, int httpStatus) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    /** What a handler returns for a plain web page: answered as text/html, not in the API's envelope. */
    public static class Page {
        public final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** A request as it reached the server, with its query and JSON body parsed. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final Map<String, String> headers;

        Call(String method, String path, Map<String, String> query, JsonObject body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** A parameter from the query or the JSON body; null when absent. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A parameter that must be there: its absence is the API's missing-parameter error. */
        public String required(String name) throws ApiError {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400001, name + " is required");
            }
            return value;
        }

        public JsonObject object(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** A request as it reached the server: method, full URL and body. */
    public static class Request {
        public final String method;
        public final HttpUrl url;
        public final String body;
        final Map<String, String> headers = new ConcurrentHashMap<>();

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

        /** A request header (as Call.header), once the server has read them. */
        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public JSONObject jsonBody() {
            return body == null || body.isEmpty() ? new JSONObject() : JSONObject.parseObject(body);
        }
    }

    private HttpServer server;
    private String baseUrl;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<EndpointHandler> handlers = new CopyOnWriteArrayList<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<Request> requests = new ArrayList<>();
    private final Map<Class<?>, Endpoints> installed = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public LocalBackend route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        return this;
    }

    public LocalBackend add(EndpointHandler handler) {
        handlers.add(handler);
        return this;
    }

    /** Installs one part's endpoints (once per class) and returns them, for tests that read their state. */
    @SuppressWarnings("unchecked")
    public <E extends Endpoints> E install(E endpoints) {
        Endpoints previous = installed.putIfAbsent(endpoints.getClass(), endpoints);
        if (previous != null) {
            return (E) previous;
        }
        endpoints.install(this);
        return endpoints;
    }

    /** The installed endpoints of that class, or null. */
    @SuppressWarnings("unchecked")
    public <E extends Endpoints> E endpoints(Class<E> type) {
        return (E) installed.get(type);
    }

    /** Installs every Endpoints class found below package "backend" on the class path. */
    public LocalBackend installAll() {
        for (String name : findClasses("backend")) {
            try {
                Class<?> type = Class.forName(name);
                if (Endpoints.class.isAssignableFrom(type) && !type.isInterface()
                        && !Modifier.isAbstract(type.getModifiers())) {
                    install((Endpoints) type.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // not an endpoint class we can create: skipped
            }
        }
        return this;
    }

    /** Starts the server on a free port and points the app's base address at it. */
    public LocalBackend start() throws IOException {
        start(0);
        return this;
    }

    /** Starts on a given port (0 = any free one) and points the app at it; returns the base address. */
    public String start(int port) throws IOException {
        listen(port);
        NetworkManager.getInstance().setBaseUrl(baseUrl);
        return baseUrl;
    }

    /** Starts serving on a given port (0 = any free one) without touching the app; returns the base address. */
    public String listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** The address the server is reached at ("http://127.0.0.1:port/"). */
    public String url() {
        return baseUrl;
    }

    public void shutdown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Every request that reached the server, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public Call lastCall(String path) {
        List<Call> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        HttpUrl url = HttpUrl.get(baseUrl.substring(0, baseUrl.length() - 1) + exchange.getRequestURI().toString());
        String text = read(exchange.getRequestBody());
        Request request = new Request(exchange.getRequestMethod(), url, text);
        synchronized (requests) {
            requests.add(request);
        }
        Map<String, String> query = new ConcurrentHashMap<>();
        for (String name : url.queryParameterNames()) {
            String value = url.queryParameter(name);
            if (value != null) {
                query.put(name, value);
            }
        }
        JsonObject body = new JsonObject();
        if (!text.isEmpty()) {
            try {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                // a non-JSON body: handlers read it from the Request
            }
        }
        Map<String, String> headers = new ConcurrentHashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        request.headers.putAll(headers);
        Call call = new Call(exchange.getRequestMethod(), url.encodedPath(), query, body, headers);
        calls.add(call);
        String answer = null;
        int status = 200;
        String html = null;
        Handler handler = routes.get(call.method + " " + call.path);
        if (handler != null) {
            JsonObject envelope = new JsonObject();
            try {
                Object data = handler.handle(call);
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "");
                envelope.add("data", gson.toJsonTree(data));
                html = data instanceof Page ? ((Page) data).html : null;
            } catch (ApiError e) {
                status = e.httpStatus;
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                envelope.addProperty("code", 500);
                envelope.addProperty("message", String.valueOf(e));
            }
            answer = html != null ? html : envelope.toString();
        } else {
            for (EndpointHandler h : handlers) {
                JSONObject json;
                try {
                    json = h.handle(request);
                } catch (ApiError e) {
                    status = e.httpStatus;
                    json = error(e.code, e.getMessage());
                }
                if (json != null) {
                    answer = json.toJSONString();
                    break;
                }
            }
        }
        if (answer == null) {
            status = 404;
            answer = "{\"code\":404,\"message\":\"no such endpoint\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", html != null ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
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

    private static List<String> findClasses(String pkg) {
        List<String> out = new ArrayList<>();
        String dir = pkg.replace('.', '/');
        try {
            Enumeration<URL> urls = LocalBackend.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    collect(new File(url.toURI()), pkg, out);
                }
            }
        } catch (IOException | URISyntaxException e) {
            // nothing listed
        }
        return out;
    }

    private static void collect(File dir, String pkg, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, pkg + "." + f.getName(), out);
            } else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                out.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }

    /**
     * README start command: serves every part's endpoints, and the quote and trade pushes on the next two ports
     * (8766, 8767: the app's default WebSocket addresses; subscribed quotes pushed every 5 s), until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        LocalBackend backend = new LocalBackend().installAll();
        System.out.println("backend stand-in at " + backend.listen(port));
        backend.quote.QuotePushServer quotes = new backend.quote.QuotePushServer().listen(port + 1);
        System.out.println("quote pushes at " + quotes.url());
        // the gateway pushes as prices move: the next price of every subscribed counter each 5 s
        java.util.concurrent.Executors.newSingleThreadScheduledExecutor()
                .scheduleAtFixedRate(quotes::pushQuotes, 5, 5, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("trade pushes at " + new backend.trade.TradePushServer().listen(port + 2)
                .follow(backend.endpoints(backend.trade.TradeEndpoint.class)).url());
        Thread.currentThread().join();
    }
}
