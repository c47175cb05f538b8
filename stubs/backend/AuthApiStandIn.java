package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/auth2/AuthApi and its sign-in: the web login page
 * ("authorize", which checks a member's e-mail and password and hands a one-time code to the
 * redirect URI, or shows the page again with "Wrong email or password."), the token URL
 * ("oauth/token": code or refresh token → signed JWT access and id tokens), the member's full
 * details, the reason a token carries no permissions ("Whynot") and the signed media cookies.
 * Accounts and sessions live in the server core; seeded below.
 */
public final class AuthApiStandIn implements BackendServer.Api {

    /** Claim under which the access token carries the member's permissions. */
    public static final String PERMISSIONS_CLAIM = "http://obdevo.com/permissions";
    private static final long ACCESS_TOKEN_SECONDS = TimeUnit.HOURS.toSeconds(10);

    private final byte[] signingKey = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private BackendServer server;

    /** Who a code or refresh token was given to, for which client (device) and redirect URI. */
    private static final class Grant {
        final Account account;
        final String clientId;
        final String redirectUri;
        final long expiresAt;

        Grant(Account account, String clientId, String redirectUri, long expiresAt) {
            this.account = account;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.expiresAt = expiresAt;
        }
    }

    public AuthApiStandIn() {
        random.nextBytes(signingKey);
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        seedAccounts(server);
        server.route("GET", "authorize", this::loginPage);
        server.route("POST", "authorize", this::login);
        server.route("POST", "oauth/token", this::token);
        server.route("GET", "api/Media/SignedCookie", r -> signedCookie(server.requireAccount(r)));
        server.route("GET", "api/UserDetailsfull/mobile", r -> Response.data(userSession(server.requireAccount(r))));
        server.route("POST", "api/Authorization/Whynot", this::whyNot);
    }

    private static void seedAccounts(BackendServer server) {
        long now = System.currentTimeMillis();
        Account member = new Account(1001, 5001, "member@example.test", "trade123");
        member.firstName = "Dana";
        member.lastName = "Levin";
        member.companyName = "Levin Diamonds";
        member.companyCountry = "USA";
        member.phone = "+1 212 555 0100";
        member.memberSinceMillis = now - TimeUnit.DAYS.toMillis(3 * 365);
        member.permissions.addAll(List.of("Diamonds", "Jewelry", "TradeCenter", "Chat", "PriceList", "Calculator"));
        server.addAccount(member);
        server.api(AgreementApiStandIn.class).signedBy(member).addAll(List.of(1, 2));

        Account newcomer = new Account(1002, 5002, "new.member@example.test", "trade123");
        newcomer.firstName = "Ari";
        newcomer.lastName = "Stone";
        newcomer.companyName = "Stone Gems";
        newcomer.companyCountry = "Belgium";
        newcomer.phone = "+32 3 555 0101";
        newcomer.memberSinceMillis = now - TimeUnit.DAYS.toMillis(2);
        newcomer.permissions.addAll(List.of("Diamonds", "PriceList", "Calculator"));
        server.addAccount(newcomer);
    }

    // ---- sign-in ----

    /** The web login page: a form that posts the e-mail and password back with the OAuth fields. */
    private Response loginPage(Request r) {
        return loginPage(r::query, null);
    }

    /** The login form with the OAuth fields as given; an error (a wrong password) shows above it, to try again. */
    private Response loginPage(UnaryOperator<String> fields, String error) {
        StringBuilder hidden = new StringBuilder();
        for (String name : List.of("client_id", "redirect_uri", "state", "device_id")) {
            String v = fields.apply(name);
            if (v != null) {
                hidden.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                        .append(escape(v)).append("\">");
            }
        }
        return Response.html("<html><body>" + (error == null ? "" : "<p role=\"alert\">" + escape(error) + "</p>")
                + "<form method=\"post\" action=\"/authorize\">" + hidden
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Log in</button></form></body></html>");
    }

    /** Checks the e-mail and password; on success sends a one-time code to the redirect URI, else shows the page again with the error. */
    private Response login(Request r) {
        String email = r.formValue("email");
        String password = r.formValue("password");
        String redirectUri = r.formValue("redirect_uri");
        if (redirectUri == null || redirectUri.isEmpty()) {
            throw new HttpError(400, 400, "redirect_uri is required.");
        }
        Account account = null;
        for (Account a : server.accounts()) {
            if (a.email.equalsIgnoreCase(String.valueOf(email)) && a.password.equals(password)) {
                account = a;
            }
        }
        String state = r.formValue("state");
        String sep = redirectUri.endsWith("?") || redirectUri.endsWith("&") ? "" : redirectUri.contains("?") ? "&" : "?";
        if (account == null) {
            return loginPage(r::formValue, "Wrong email or password.");
        }
        String code = randomToken(24);
        codes.put(code, new Grant(account, r.formValue("client_id"), redirectUri,
                System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10)));
        return Response.redirect(redirectUri + sep + "code=" + code + (state == null ? "" : "&state=" + state));
    }

    /** The token URL: authorization_code and refresh_token grants, form-encoded. */
    private Response token(Request r) {
        String grantType = r.formValue("grant_type");
        String clientId = r.formValue("client_id");
        Grant grant;
        if ("authorization_code".equals(grantType)) {
            grant = codes.remove(String.valueOf(r.formValue("code")));
            if (grant == null || grant.expiresAt < System.currentTimeMillis()) {
                return oauthError("invalid_grant", "Invalid authorization code");
            }
            // OAuth 2.0 asks that the redirect_uri sent with the code be identical to the one
            // given at authorization; this stub also accepts one that differs only by trailing "?"
            // or "&" characters, since trimQuery strips those from both before comparing.
            if (!trimQuery(grant.redirectUri).equals(trimQuery(r.formValue("redirect_uri")))) {
                return oauthError("invalid_grant", "Invalid redirect_uri");
            }
        } else if ("refresh_token".equals(grantType)) {
            grant = refreshTokens.get(String.valueOf(r.formValue("refresh_token")));
            if (grant == null) {
                return oauthError("invalid_grant", "Unknown or invalid refresh token.");
            }
        } else {
            return oauthError("unsupported_grant_type", "Unsupported grant type: " + grantType);
        }
        if (grant.clientId != null && !grant.clientId.equals(clientId)) {
            return oauthError("invalid_grant", "The grant was issued to another client.");
        }
        Account account = grant.account;
        long now = System.currentTimeMillis();
        long exp = now / 1000 + ACCESS_TOKEN_SECONDS;

        Map<String, Object> permissions = new LinkedHashMap<>();
        permissions.put("zenvozo", canUseApp(account, clientId) ? new ArrayList<>(account.permissions) : new ArrayList<>());
        Map<String, Object> access = new LinkedHashMap<>();
        access.put("sub", "member|" + account.accountId);
        access.put("aud", clientId);
        access.put("iat", now / 1000);
        access.put("exp", exp);
        access.put(PERMISSIONS_CLAIM, permissions);
        Map<String, Object> id = new LinkedHashMap<>();
        id.put("sub", "member|" + account.accountId);
        id.put("aud", clientId);
        id.put("email", account.email);
        id.put("name", account.firstName + " " + account.lastName);
        id.put("iat", now / 1000);
        id.put("exp", exp);

        String accessToken = jwt(access);
        server.openSession(accessToken, account, exp * 1000);
        String refreshToken = "authorization_code".equals(grantType) ? randomToken(32) : r.formValue("refresh_token");
        refreshTokens.put(refreshToken, new Grant(account, clientId, null, Long.MAX_VALUE));

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", accessToken);
        body.put("id_token", jwt(id));
        body.put("refresh_token", refreshToken);
        body.put("expires_in", ACCESS_TOKEN_SECONDS);
        body.put("token_type", "Bearer");
        return Response.json(200, body);
    }

    // ---- API ----

    /** Why the caller's token carries no permissions, or a null type when nothing stands in the way. */
    private Response whyNot(Request r) {
        Account account = server.requireAccount(r);
        String deviceId = r.json().has("deviceID") && !r.json().get("deviceID").isJsonNull()
                ? r.json().get("deviceID").getAsString() : null;
        return Response.data(AgreementApiStandIn.map("type", reason(account, deviceId)));
    }

    private String reason(Account account, String deviceId) {
        if (!"Active".equals(account.status)) {
            return account.status;
        }
        if (account.subscriptionEndMillis < System.currentTimeMillis()) {
            return "Inactive_Subscription";
        }
        if (!account.allowedDevices.isEmpty() && !account.allowedDevices.contains(deviceId)) {
            return "Invalid_Device";
        }
        List<String> missing = server.api(AgreementApiStandIn.class).missingAgreements(account);
        return missing.isEmpty() ? null : "Missing_Agreement_" + missing.get(0);
    }

    private boolean canUseApp(Account account, String deviceId) {
        return reason(account, deviceId) == null;
    }

    private Map<String, Object> userSession(Account account) {
        long now = System.currentTimeMillis();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userHash", Integer.toHexString((account.accountId + ":" + account.email).hashCode()));
        d.put("accountRepresentativePhoneNumber", "+1 212 555 0199");
        d.put("accountRepresentativeEmail", "representative@example.test");
        d.put("accountRepresentativeFullName", "Member Services");
        d.put("financeStatus", "OK");
        d.put("isAutoRenew", true);
        d.put("isHeadOffice", true);
        d.put("isPrimary", true);
        d.put("allowedRN1", true);
        d.put("needAgreement", !server.api(AgreementApiStandIn.class).missingAgreements(account).isEmpty());
        d.put("memberSince", isoDate(account.memberSinceMillis));
        d.put("daysLeft", (int) Math.max(0, TimeUnit.MILLISECONDS.toDays(account.subscriptionEndMillis - now)));
        d.put("subscriptionEndDate", isoDate(account.subscriptionEndMillis));
        d.put("subscriptionPackage", account.subscriptionPackage);
        d.put("phone", account.phone);
        d.put("memberEmail", account.email);
        d.put("useRelationsAccount", false);
        d.put("companyCountry", account.companyCountry);
        d.put("companyName", account.companyName);
        d.put("lastName", account.lastName);
        d.put("firstName", account.firstName);
        d.put("contactID", account.contactId);
        d.put("accountID", account.accountId);
        d.put("usePermissionsFeature", true);
        d.put("featureFlag", new ArrayList<>());
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("userDetails", d);
        session.put("lockedFeaturesMobile", new ArrayList<>(account.lockedFeatures));
        return session;
    }

    /** CloudFront-style signed cookies: a policy for the member's media, its signature, a key id. */
    private Response signedCookie(Account account) {
        long expires = System.currentTimeMillis() / 1000 + ACCESS_TOKEN_SECONDS;
        String policy = "{\"Statement\":[{\"Resource\":\"" + server.baseUrl() + "/media/*\",\"Condition\":"
                + "{\"DateLessThan\":{\"AWS:EpochTime\":" + expires + "}}}]}";
        String encodedPolicy = Base64.getEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        Map<String, Object> cookies = new LinkedHashMap<>();
        cookies.put("cloudFront-Signature", base64Url(hmac(encodedPolicy + "|" + account.accountId)));
        cookies.put("cloudFront-Key-Pair-Id", "STANDIN");
        cookies.put("cloudFront-Policy", encodedPolicy);
        return Response.data(cookies);
    }

    // ---- helpers ----

    private String jwt(Map<String, Object> claims) {
        String header = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = base64Url(BackendServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + base64Url(hmac(header + "." + payload));
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return base64Url(b);
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Response oauthError(String error, String description) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("error_description", description);
        // OAuth 2.0 answers a refused token request with status 400 (401 only for a failed client
        // authentication); this stub answers every refusal with 403, an unsupported grant type
        // included.
        return Response.json(403, body);
    }

    static String isoDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return f.format(new Date(millis));
    }

    /** "…/mobile?" and "…/mobile" name the same redirect URI. */
    private static String trimQuery(String uri) {
        return String.valueOf(uri).replaceAll("[?&]+$", "");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
