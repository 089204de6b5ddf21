/*
 * Stand-in for the app's HTTP API server (the real one can't be had): a local HTTP server (the JDK's
 * com.sun.net.httpserver, on 127.0.0.1) whose
 * answers are computed by endpoint handlers from the request and the handlers' state. Each part
 * registers its endpoints from its own file (e.g. AccountEndpoints). Answers use the API's
 * envelope {"code":0,"message":"","data":...}; a handler refuses with ApiError(code, message).
 * start() points NetworkManager's base address at this server.
 *
 * HOW A PART ADDS AN ENDPOINT: write one small class in stubs/backend/ (or a sub-package), e.g.
 * backend/AccountEndpoints.java, that implements LocalBackend.Endpoints; its install(backend) calls
 * backend.route("POST", "/v2/auth/password_login", call -> ...) for each endpoint and keeps the
 * part's state (accounts, orders, comments…) in its own fields. Each handler computes the data from
 * the Call (param/object/header) and that state, or throws ApiError(code, message) for a refusal.
 * installAll() finds every Endpoints class below package "backend" on the class path, so nothing
 * shared is edited: tests use BackendTestSupport.start() (src/test/java/backend), and the README's
 * start command runs main() (port as the first argument, 8765 by default, the app's default base).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritec.core.network.NetworkManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

public class LocalBackend {

    /** One endpoint: computes the data of the answer, or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An error answer of the API: a non-zero code and its message. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A request as it reached the server. */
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

        public JsonObject object(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private HttpServer server;
    private String baseUrl;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();

    public LocalBackend() {
    }

    public LocalBackend route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        return this;
    }

    /** Starts the server and makes it the app's API server; returns its base address. */
    public String start() throws IOException {
        return start(0);
    }

    public void shutdown() throws IOException {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The address the server is reached at ("http://127.0.0.1:port/"). */
    public String url() {
        return baseUrl;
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

    private void answer(HttpExchange exchange) throws IOException {
        HttpUrl url = HttpUrl.get(baseUrl.substring(0, baseUrl.length() - 1) + exchange.getRequestURI().toString());
        Map<String, String> query = new ConcurrentHashMap<>();
        for (String name : url.queryParameterNames()) {
            String value = url.queryParameter(name);
            if (value != null) {
                query.put(name, value);
            }
        }
        JsonObject body = new JsonObject();
        String text = read(exchange.getRequestBody());
        if (!text.isEmpty()) {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        Map<String, String> headers = new ConcurrentHashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        Call call = new Call(exchange.getRequestMethod(), url.encodedPath(), query, body, headers);
        calls.add(call);
        Handler handler = routes.get(call.method + " " + call.path);
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("message", "no such endpoint");
        } else {
            try {
                Object data = handler.handle(call);
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "");
                envelope.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                envelope.addProperty("code", 500);
                envelope.addProperty("message", String.valueOf(e));
            }
        }
        byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    /** One part's endpoints; installAll() creates it with its no-argument constructor. */
    public interface Endpoints {
        void install(LocalBackend backend);
    }

    private final Map<Class<?>, Endpoints> installed = new ConcurrentHashMap<>();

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
                        && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                    install((Endpoints) type.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // not an endpoint class we can create: skipped
            }
        }
        return this;
    }

    private static List<String> findClasses(String pkg) {
        List<String> out = new ArrayList<>();
        String dir = pkg.replace('.', '/');
        try {
            java.util.Enumeration<java.net.URL> urls = LocalBackend.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                java.net.URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    collect(new java.io.File(url.toURI()), pkg, out);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            // nothing listed
        }
        return out;
    }

    private static void collect(java.io.File dir, String pkg, List<String> out) {
        java.io.File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (java.io.File f : files) {
            if (f.isDirectory()) {
                collect(f, pkg + "." + f.getName(), out);
            } else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                out.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }

    /** Starts on a given port (0 = any free one) and points the app at it; returns the base address. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        NetworkManager.getInstance().setBaseUrl(baseUrl);
        return baseUrl;
    }

    /** README start command: serves every part's endpoints until the process is stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        LocalBackend backend = new LocalBackend().installAll();
        System.out.println("backend stand-in at " + backend.start(port));
        Thread.currentThread().join();
    }
}
