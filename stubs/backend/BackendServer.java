// Stand-in for the app's own servers (the hosts in ApiConstant and ApiService, and the relative v3/... paths), which
// can't be had: a small HTTP server on loopback that answers the endpoints the app's jobs call, computing each reply
// from the request and the data it keeps (loaded from data.json beside this file, then changed by the requests).
// The app reaches it when the system property "aldenex.backend" holds url() (see HostRedirect).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {
    /** What a route answers: an object (sent as JSON), a String (sent as it is) or a byte[]. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A request as the routes see it: query and form parameters merged. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public final String contentType;

        Call(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            String original = exchange.getRequestHeaders().getFirst("X-Original-Host");
            this.host = original != null ? original : "";
            this.path = exchange.getRequestURI().getRawPath();
            this.body = body;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            this.contentType = type != null ? type : "";
            parse(exchange.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value != null ? value : "";
        }

        public JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException | IllegalArgumentException e) {
                return s;
            }
        }
    }

    /** Thrown by a route to answer with another HTTP status. */
    public static final class Status extends RuntimeException {
        final int code;

        public Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** The data the routes work on. */
    public final JsonObject data;

    private BackendServer() throws IOException {
        data = load("data.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        AppRoutes.register(this);
        AuctionRoutes.register(this);
        LoginRoutes.register(this);
        UploadRoutes.register(this);
        ToolRoutes.register(this);
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Reads a data file beside this class. */
    public JsonElement load(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Adds a route for a path, whatever the host; a path ending in "/" takes the paths under it that have no route
     *  of their own. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Call call = new Call(exchange, body);
        Route route = routes.get(call.path);
        for (String prefix = call.path; route == null && prefix.lastIndexOf('/') >= 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            route = routes.get(prefix + "/");
        }
        int status = 200;
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            if (route == null) {
                throw new Status(404, "no route for " + call.method + " " + call.host + call.path);
            }
            Object answer;
            synchronized (this) {
                answer = route.handle(call);
            }
            if (answer instanceof byte[]) {
                reply = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer instanceof String) {
                reply = ((String) answer).getBytes(StandardCharsets.UTF_8);
            } else {
                reply = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Status e) {
            status = e.code;
            reply = e.getMessage().getBytes(StandardCharsets.UTF_8);
            System.err.println("backend: " + status + " " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
