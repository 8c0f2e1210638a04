// Stand-in for the app's server (which can't be had here): an HTTP server on this machine, on the
// JDK's com.sun.net.httpserver, answering the app's form POSTs from its State. Handlers are
// registered per path (the path RequestMode appends to baseUrl, e.g. "/nursery/user/v2/login");
// requests arrive under baseUrl's path prefix "/apiwx", which is stripped. It is also the storage
// service's upload host (QiniuHandlers), reached through the setting fiveto.qiniu, and serves the
// stored files under /files/ (the setting fiveto.qn_url, filesUrl()).
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One call of the app: reads the request and the state, changes the state, returns a reply. */
    public interface Handler {
        Reply handle(Request request, State state);
    }

    public static final String BASE_PATH = "/apiwx";
    public static final Path DEFAULT_SEED = Paths.get("stubs/server/seed.json");

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public final State state;
    private HttpServer server;
    /** Serves requests side by side: one held open (the SDK's zone query over https) stalls no other. */
    private ExecutorService executor;

    public StandInServer(State state) {
        this.state = state;
        AccountHandlers.register(this);
        MineHandlers.register(this);
        WeeklyMonthlyHandlers.register(this);
        ClassCircleHandlers.register(this);
        QiniuHandlers.register(this);
        ClassManagementHandlers.register(this);
        TeachingPlanHandlers.register(this);
        FaceHandlers.register(this);
        AbilityHandlers.register(this);
        DailyHandlers.register(this);
        // Last: it keeps the post/v2/add handler registered before it for the records of no task.
        MissionReportHandlers.register(this);
    }

    /** A call that needs the session's user: me is never null there. */
    public interface SignedIn {
        Reply handle(Request request, State state, JsonObject me);
    }

    /** A path ending in "/" (other than "/") also takes every path under it, e.g. "/mkblk/". */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registers a call of a signed-in user; a request of no known session gets Reply.sessionEnded(). */
    public void handleSignedIn(String path, SignedIn call) {
        handle(path, (r, s) -> signedIn(r, s, call));
    }

    static Reply signedIn(Request request, State state, SignedIn call) {
        JsonObject me = state.sessionUser(request.session());
        return me == null ? Reply.sessionEnded() : call.handle(request, state, me);
    }

    /** The handler of path so far, or null. */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    /** Starts on 127.0.0.1 at port (0 picks a free one); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        state.filesUrl = filesUrl();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    /** The value for the app's setting: -Dfiveto.server=&lt;this&gt;. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The value for the setting fiveto.qn_url: the address the stored files are served under. */
    public String filesUrl() {
        return url() + QiniuHandlers.FILES;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(BASE_PATH)) {
            path = path.substring(BASE_PATH.length());
        }
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        Handler handler = handlers.get(path);
        if (handler == null) {
            handler = handlers.get(path.replaceFirst("^(/[^/]+/).*$", "$1"));
        }
        Reply reply;
        int status = 200;
        if (handler == null) {
            reply = Reply.fail("no such call: " + path);
            status = 404;
        } else {
            synchronized (state) {
                reply = handler.handle(new Request(path, form, body, contentType,
                        exchange.getRequestHeaders().getFirst("Authorization")), state);
            }
            status = reply.status;
        }
        System.out.println("[stand-in] " + path + " " + form + " -> " + reply.body);
        if (reply.session != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "JavaSession=" + reply.session);
        }
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        byte[] bytes = reply.file != null ? reply.file : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().putIfAbsent("Content-Type", List.of("application/json; charset=utf-8"));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** java stubs.server.StandInServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED;
        StandInServer server = new StandInServer(State.load(seed));
        server.start(port);
        System.out.println("[stand-in] serving on " + server.url() + " (run the app with -Dfiveto.server=" + server.url()
                + " -Dfiveto.qiniu=" + server.url() + " -Dfiveto.qn_url=" + server.filesUrl() + ")");
    }
}
