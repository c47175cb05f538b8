package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own back end (the real one cannot be had): the server core. An HTTP
 * server on 127.0.0.1 at a free port, holding its data in memory. Each Retrofit interface of the
 * app is served by one file of this package (an {@link Api}) that adds its routes to the registry
 * here: method + path pattern ("api/Agreements/{id}") → handler. Answers use the app's envelopes:
 * {"data": …, "errors": {"errorCode", "errorMessage"}, "pagination": {…}}.
 *
 * <p>The core also keeps the signed-in sessions (bearer token → account), so any API can ask who
 * is calling; tokens are issued by {@link AuthApiStandIn}.
 *
 * <p>Start: {@code BackendServer server = BackendServer.start();} then point the app's base-URL
 * setting at {@code server.baseUrl()} (see {@link BackendSetting}).
 */
public final class BackendServer {

    /** One API interface of the app: adds its routes to the server. */
    public interface Api {
        void register(BackendServer server);
    }

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** The APIs served, a line for each stand-in file. */
    private static List<Api> apis() {
        List<Api> list = new ArrayList<>();
        list.add(new AgreementApiStandIn());
        list.add(new AuthApiStandIn());
        list.add(new DeviceRegistrationApiStandIn());
        list.add(new MyContactsApiStandIn());
        list.add(new ProfileImageApiStandIn());
        list.add(new PriceApiStandIn());
        list.add(new EventsApiStandIn());
        list.add(new AuctionsApiStandIn());
        list.add(new NewsApiStandIn());
        list.add(new AdsApiStandIn());
        list.add(new NotificationsApiStandIn());
        list.add(new IntercomApiStandIn());
        list.add(new ChatApiStandIn());
        list.add(new AdminMessageApiStandIn());
        list.add(new ShareApiStandIn());
        list.add(new ItemAnalyticApiStandIn());
        list.add(new DiamondSearchApiStandIn());
        list.add(new DiamondApiStandIn());
        list.add(new SavedSearchApiStandIn());
        list.add(new IxdeTixCoroutineApiStandIn());
        list.add(new IxdeTixApiStandIn());
        list.add(new JewelryCountApiStandIn());
        list.add(new MyListApiStandIn());
        list.add(new JewelryApiStandIn());
        list.add(new CartApiStandIn());
        list.add(new TradeApiStandIn());
        list.add(new ParcelApiStandIn());
        list.add(new DiamondUpdateApiStandIn());
        list.add(new MediaApiStandIn());
        list.add(new LabCertificateApiStandIn());
        return list;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Api> apis = new LinkedHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<AutoCloseable> startedWith = new CopyOnWriteArrayList<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        for (Api api : apis()) {
            apis.put(api.getClass(), api);
            api.register(this);
        }
    }

    /** Starts a server on the loopback address at a free port. */
    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            BackendServer server = new BackendServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Back-end stand-in could not start", e);
        }
    }

    /** Runs the stand-in on its own until the process ends; prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        for (AutoCloseable other : startedWith) {
            try {
                other.close();
            } catch (Exception ignored) {
                // already closed
            }
        }
    }

    /** Another stand-in started with this one (BackendSetting's chat and realtime), stopped with it. */
    public void stopWith(AutoCloseable other) {
        startedWith.add(other);
    }

    /** "http://127.0.0.1:PORT", without a trailing slash (the app appends "/oauth/token" …). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The registered API of the given class, to read or seed its data. */
    @SuppressWarnings("unchecked")
    public <T extends Api> T api(Class<T> type) {
        return (T) apis.get(type);
    }

    /** "METHOD /path" of every request received, in order. */
    public List<String> received() {
        return Collections.unmodifiableList(received);
    }

    /** Adds a route: method (GET, POST, PUT, DELETE …) and a path such as "api/Agreements/{id}". */
    public void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, pathPattern, handler));
    }

    // ---- accounts and sessions (shared by all APIs) ----

    public Account addAccount(Account account) {
        accounts.put(account.accountId, account);
        return account;
    }

    public Account account(long accountId) {
        return accounts.get(accountId);
    }

    public List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public void openSession(String accessToken, Account account, long expiresAtMillis) {
        sessions.put(accessToken, new Session(account, expiresAtMillis));
    }

    public void closeSessions(Account account) {
        sessions.values().removeIf(s -> s.account == account);
    }

    /** The caller's account from its bearer token, or a 401 when there is none or it expired. */
    public Account requireAccount(Request request) {
        String token = request.bearerToken();
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new HttpError(401, 401, "Authorization has been denied for this request.");
        }
        return session.account;
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        received.add(method + " " + path);
        try {
            response = answer(method, path, exchange);
        } catch (HttpError e) {
            response = Response.error(e.status, e.code, e.getMessage());
        } catch (Exception e) {
            response = Response.error(500, 500, String.valueOf(e.getMessage()));
        }
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (response.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
        }
        byte[] body = response.body;
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Response answer(String method, String rawPath, HttpExchange exchange) throws Exception {
        String path = rawPath.replaceAll("^/+|/+$", "");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equalsIgnoreCase(method)) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            Request request = new Request(method, path, params, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    readAll(exchange.getRequestBody()));
            return route.handler.handle(request);
        }
        if (pathKnown) {
            return Response.error(405, 405, "The requested resource does not support http method '" + method + "'.");
        }
        return Response.error(404, 404, "No HTTP resource was found that matches the request URI '" + rawPath + "'.");
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String pathPattern, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(pathPattern.replaceAll("^/+|/+$", ""));
            int last = 0;
            String p = pathPattern.replaceAll("^/+|/+$", "");
            while (m.find()) {
                regex.append(Pattern.quote(p.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(p.substring(last)));
            // Paths match without regard to case, as the real service's do.
            this.pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    private static final class Session {
        final Account account;
        final long expiresAt;

        Session(Account account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    /** A member account of the stand-in: who signs in and whom the APIs answer for. */
    public static final class Account {
        public final long accountId;
        public final long contactId;
        public final String email;
        public final String password;
        public String firstName;
        public String lastName;
        public String companyName;
        public String companyCountry;
        public String phone;
        /** "Active", "Removed", "Pending_Approval", "Not_Active" … */
        public String status = "Active";
        public String subscriptionPackage = "Premium";
        /** The plan's end; an account starts unpaid (ended), and only a test's own call gives it a plan. */
        public long subscriptionEndMillis;
        public long memberSinceMillis;
        /** Devices this account may use; empty means any. */
        public final List<String> allowedDevices = new CopyOnWriteArrayList<>();
        public final List<String> permissions = new CopyOnWriteArrayList<>();
        /** Locked features as the app reads them: {"id", "name", "message"}. */
        public final List<Map<String, Object>> lockedFeatures = new CopyOnWriteArrayList<>();

        public Account(long accountId, long contactId, String email, String password) {
            this.accountId = accountId;
            this.contactId = contactId;
            this.email = email;
            this.password = password;
        }
    }

    /** A request as a handler sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, List<String>> query;
        public final String authorization;
        public final String contentType;
        public final String body;

        Request(String method, String path, Map<String, String> pathParams, String rawQuery,
                String authorization, String contentType, String body) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = parseForm(rawQuery);
            this.authorization = authorization;
            this.contentType = contentType;
            this.body = body;
        }

        public String param(String name) {
            return pathParams.get(name);
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(pathParams.get(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, 400, "The value '" + pathParams.get(name) + "' is not valid for " + name + ".");
            }
        }

        /** First value of a query parameter (name matched without regard to case), or null. */
        public String query(String name) {
            for (Map.Entry<String, List<String>> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public int queryInt(String name, int fallback) {
            String v = query(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        /** The body as JSON, or a 400 when it is missing or not JSON. */
        public JsonObject json() {
            try {
                JsonElement e = GSON.fromJson(body, JsonElement.class);
                if (e != null && e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new HttpError(400, 400, "The request body is not a JSON object.");
        }

        /** The body as a form (application/x-www-form-urlencoded). */
        public Map<String, List<String>> form() {
            return parseForm(body);
        }

        public String formValue(String name) {
            List<String> v = form().get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The token of an "Authorization: Bearer …" header (or of a bare token), or null. */
        public String bearerToken() {
            if (authorization == null || authorization.trim().isEmpty()) {
                return null;
            }
            String a = authorization.trim();
            int space = a.indexOf(' ');
            return space > 0 ? a.substring(space + 1).trim() : a;
        }

        static Map<String, List<String>> parseForm(String raw) {
            Map<String, List<String>> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            return map;
        }
    }

    /** An answer: status, content type, body bytes and extra headers. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** Any object as a JSON body. */
        public static Response json(int status, Object value) {
            return new Response(status, "application/json; charset=utf-8",
                    GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        /** {"data": value, "errors": null, "pagination": null} */
        public static Response data(Object value) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", value);
            envelope.put("errors", null);
            envelope.put("pagination", null);
            return json(200, envelope);
        }

        /** One page (1-based) of the items, with the app's pagination block. */
        public static Response page(List<?> items, int page, int perPage) {
            int from = Math.max(0, (page - 1) * perPage);
            List<?> slice = from >= items.size() ? Collections.emptyList()
                    : items.subList(from, Math.min(items.size(), from + perPage));
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("currentPage", page);
            pagination.put("recordsPerPage", perPage);
            pagination.put("recordsReturned", slice.size());
            pagination.put("totalRecordsFound", items.size());
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", new ArrayList<>(slice));
            envelope.put("errors", null);
            envelope.put("pagination", pagination);
            return json(200, envelope);
        }

        /** {"data": null, "errors": {"errorCode": code, "errorMessage": message}} */
        public static Response error(int status, int code, String message) {
            Map<String, Object> errors = new LinkedHashMap<>();
            errors.put("errorCode", code);
            errors.put("errorMessage", message);
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", null);
            envelope.put("errors", errors);
            return json(status, envelope);
        }

        public static Response empty(int status) {
            return new Response(status, null, new byte[0]);
        }

        public static Response redirect(String location) {
            Response r = empty(302);
            r.headers.put("Location", location);
            return r;
        }

        public static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by a handler to answer with an error envelope. */
    public static final class HttpError extends RuntimeException {
        public final int status;
        public final int code;

        public HttpError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
