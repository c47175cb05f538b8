package signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the web sign-in service (the hosted login the app opens in a WebView; no SDK).
 * Served by the local stand-in HTTP server, under the same base URL as the back end:
 *   GET  /authorize      the login page (a plain HTML form) for response_type=code
 *   POST /authorize      checks the user name and password and redirects to redirect_uri with
 *                        "code=...&state=..."
 *   POST /oauth/token    grant_type=authorization_code (code, client_id, redirect_uri) or
 *                        grant_type=refresh_token: answers access/id/refresh tokens as JSON
 * Accounts are held in memory. The access token is a JWT (unsigned) whose "exp" and
 * "http://obdevo.com/permissions" claims the app reads; an account that has not signed its
 * agreement, or that is not allowed in (invalid device, removed ...), gets no permissions.
 * Other stand-ins look the signed-in account up with {@link #accountFor(String)}.
 */
public class SignInStandIn implements HttpHandler {

    public static final String PERMISSIONS_CLAIM = "http://obdevo.com/permissions";

    /** A user of the sign-in service. */
    public static class Account {
        public final long accountId;
        public final long contactId;
        public final String userName;
        public final String password;
        public final String firstName;
        public final String lastName;
        public final String subscriptionPackage;
        /** Why the account may not use the app (Invalid_Device, Removed ...), or null. */
        public volatile String blockReason;
        public volatile boolean agreementSigned;
        public final List<String> permissions = new ArrayList<>();

        public Account(long accountId, long contactId, String userName, String password, String firstName,
                       String lastName, String subscriptionPackage, boolean agreementSigned, String blockReason) {
            this.accountId = accountId;
            this.contactId = contactId;
            this.userName = userName;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.subscriptionPackage = subscriptionPackage;
            this.agreementSigned = agreementSigned;
            this.blockReason = blockReason;
            permissions.add("search");
            permissions.add("trade");
        }

        /** The reason the app is refused (the Whynot type), or null when the account may use it. */
        public String whyNot() {
            if (blockReason != null) return blockReason;
            if (!agreementSigned) return "Missing_Agreement_PriceList";
            return null;
        }
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Account> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> CODE_REDIRECTS = new ConcurrentHashMap<>();
    private static final Map<String, Account> REFRESH_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Account> ACCESS_TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Lifetime of an access token, in seconds. */
    public static volatile long accessTokenSeconds = 3600;

    static {
        reset();
    }

    /** Back to the starting accounts; all codes and tokens are forgotten. */
    public static void reset() {
        ACCOUNTS.clear();
        CODES.clear();
        CODE_REDIRECTS.clear();
        REFRESH_TOKENS.clear();
        ACCESS_TOKENS.clear();
        accessTokenSeconds = 3600;
        add(new Account(1001, 2001, "buyer", "secret", "Dana", "Buyer", "ZenvoZo Buyer Account", true, null));
        add(new Account(1002, 2002, "newbuyer", "secret", "Noa", "New", "Price List Account", false, null));
        add(new Account(1003, 2003, "removed", "secret", "Rami", "Removed", "ZenvoZo Buyer Account", true, "Removed"));
        add(new Account(1004, 2004, "otherdevice", "secret", "Ilan", "Device", "ZenvoZo Buyer Account", true, "Invalid_Device"));
    }

    public static void add(Account account) {
        ACCOUNTS.put(account.userName, account);
    }

    public static Account account(String userName) {
        return ACCOUNTS.get(userName);
    }

    /** The account an "Authorization: Bearer ..." header belongs to, or null for an unknown token. */
    public static Account accountFor(String authorizationHeader) {
        if (authorizationHeader == null) return null;
        String token = authorizationHeader.startsWith("Bearer ") ? authorizationHeader.substring(7) : authorizationHeader;
        return ACCESS_TOKENS.get(token);
    }

    /** Ends every access token the account has, so its next call answers 401. */
    public static void revokeAccessTokens(Account account) {
        ACCESS_TOKENS.values().removeIf(a -> a == account);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (path.endsWith("/authorize") && method.equals("GET")) {
                authorizePage(exchange, parse(exchange.getRequestURI().getRawQuery()), null);
            } else if (path.endsWith("/authorize") && method.equals("POST")) {
                login(exchange, parse(body(exchange)));
            } else if (path.endsWith("/oauth/token") && method.equals("POST")) {
                token(exchange, parse(body(exchange)));
            } else {
                send(exchange, 404, "application/json", "{\"error\":\"not_found\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private void authorizePage(HttpExchange exchange, Map<String, String> q, String error) throws IOException {
        if (!"code".equals(q.get("response_type")) || isEmpty(q.get("client_id")) || isEmpty(q.get("redirect_uri"))) {
            send(exchange, 400, "text/html", "<html><body>invalid_request</body></html>");
            return;
        }
        StringBuilder html = new StringBuilder("<html><body><h1>Log in</h1>");
        if (error != null) html.append("<p class=\"error\">").append(escape(error)).append("</p>");
        html.append("<form method=\"post\" action=\"authorize\">");
        for (String key : new String[]{"client_id", "redirect_uri", "state", "device_id", "audience", "scope"}) {
            html.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"")
                    .append(escape(q.getOrDefault(key, ""))).append("\"/>");
        }
        html.append("<input type=\"hidden\" name=\"response_type\" value=\"code\"/>")
                .append("<input name=\"username\"/><input name=\"password\" type=\"password\"/>")
                .append("<button type=\"submit\">Log in</button></form></body></html>");
        send(exchange, 200, "text/html", html.toString());
    }

    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        Account account = ACCOUNTS.get(form.getOrDefault("username", ""));
        if (account == null || !account.password.equals(form.get("password"))) {
            authorizePage(exchange, form, "Wrong user name or password.");
            return;
        }
        String code = randomString(24);
        CODES.put(code, account);
        CODE_REDIRECTS.put(code, stripQuery(form.get("redirect_uri")));
        String redirect = form.get("redirect_uri") + "code=" + code + "&state=" + form.getOrDefault("state", "");
        exchange.getResponseHeaders().add("Location", redirect);
        exchange.sendResponseHeaders(302, -1);
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grant = form.getOrDefault("grant_type", "");
        if (isEmpty(form.get("client_id"))) {
            send(exchange, 401, "application/json", "{\"error\":\"invalid_client\"}");
            return;
        }
        Account account;
        if (grant.equals("authorization_code")) {
            String code = form.getOrDefault("code", "");
            account = CODES.remove(code);
            String redirect = CODE_REDIRECTS.remove(code);
            if (account == null || redirect == null || !redirect.equals(stripQuery(form.get("redirect_uri")))) {
                send(exchange, 403, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
        } else if (grant.equals("refresh_token")) {
            account = REFRESH_TOKENS.get(form.getOrDefault("refresh_token", ""));
            if (account == null) {
                send(exchange, 403, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
        } else {
            send(exchange, 400, "application/json", "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        String access = accessToken(account);
        ACCESS_TOKENS.put(access, account);
        String refresh = grant.equals("refresh_token") ? form.get("refresh_token") : randomString(32);
        REFRESH_TOKENS.put(refresh, account);
        String idToken = jwt("{\"sub\":\"" + account.contactId + "\",\"name\":\"" + account.firstName + "\"}");
        send(exchange, 200, "application/json", "{\"access_token\":\"" + access + "\",\"id_token\":\"" + idToken
                + "\",\"refresh_token\":\"" + refresh + "\",\"expires_in\":" + accessTokenSeconds
                + ",\"token_type\":\"Bearer\"}");
    }

    private static String accessToken(Account account) {
        long exp = System.currentTimeMillis() / 1000 + accessTokenSeconds;
        StringBuilder perms = new StringBuilder();
        if (account.whyNot() == null) {
            for (String p : account.permissions) {
                if (perms.length() > 0) perms.append(',');
                perms.append('"').append(p).append('"');
            }
        }
        return jwt("{\"sub\":\"" + account.accountId + "\",\"jti\":\"" + randomString(8) + "\",\"exp\":" + exp
                + ",\"" + PERMISSIONS_CLAIM + "\":{\"zenvozo\":[" + perms + "]}}");
    }

    private static String jwt(String payload) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".stand-in";
    }

    private static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder b = new StringBuilder(length);
        for (int i = 0; i < length; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }

    private static String stripQuery(String url) {
        if (url == null) return "";
        int i = url.indexOf('?');
        return i < 0 ? url : url.substring(0, i);
    }

    private static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Parses "a=1&b=2" (URL-encoded) into a map; a '+' in a raw query stays a space. */
    public static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** Encodes a form for a POST to /authorize (what the login page's form sends). */
    public static String form(Map<String, String> fields) {
        StringBuilder b = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (b.length() > 0) b.append('&');
                b.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return b.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
