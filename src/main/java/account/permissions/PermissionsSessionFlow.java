/*
 * Validates a token, stores it with an expiry read from its JWT, and then branches on the
 * permissions claim. Without a non-empty permission list it submits an authorization request built
 * from the tag, and the Single fails with ErrorStateException. With permissions it fetches user
 * details and signed cookies together. It fails with PermissionsChangedException if the same
 * account's stored permissions differ from the server's; otherwise it stores the cookies and hands
 * the session to the locked-features validator. The token is stored before the branch, so it stays
 * stored even when a later step fails.
 */
package account.permissions;

import android.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvozo.core.permissions.ZenvoZoPermissions;
import com.zenvozo.core.utils.CollectionUtils;

import app.account.AuthDataSource;
import app.auth.AuthToken;
import app.auth.CloudFrontCookies;
import app.auth.DeviceRequest;
import app.auth.UserSession;
import app.auth.WhyNotResponse;
import app.core.startup.BiValueToCompletable;
import app.core.startup.ValueToSingle;

import app.error.ErrorStateException;
import app.error.PermissionsChangedException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import jwt.JsonClaim;
import jwt.JwtClaim;
import jwt.JwtDecoder;
import api.response.SingleResponse;

public class PermissionsSessionFlow implements ValueToSingle<AuthToken, AuthToken> {

    public final app.auth2.AuthDataSource service;
    public final String tag;
    public final BiValueToCompletable<UserSession, Boolean> lockedFeaturesValidator;
    public final AuthDataSource tokenStore;

    public static PermissionsSessionFlow instance;

    public PermissionsSessionFlow(app.auth2.AuthDataSource service,
                                  AuthDataSource tokenStore,
                                  String tag,
                                  BiValueToCompletable<UserSession, Boolean> lockedFeaturesValidator) {
        this.service = service;
        this.tag = tag;
        this.lockedFeaturesValidator = lockedFeaturesValidator;
        this.tokenStore = tokenStore;
    }

    /**
     * Creates the shared flow on the first call only; later calls return it and ignore their
     * arguments.
     */
    public static PermissionsSessionFlow getInstance(app.auth2.AuthDataSource service,
                                                     AuthDataSource tokenStore,
                                                     String tag,
                                                     BiValueToCompletable<UserSession, Boolean> lockedFeaturesValidator) {
        if (instance == null) {
            instance = new PermissionsSessionFlow(service, tokenStore, tag, lockedFeaturesValidator);
        }

        return instance;
    }

    @Override
    public Single<AuthToken> fetch(AuthToken token) {
        // defer runs the checks on each subscription, so exceptions thrown while validating become
        // onError instead of escaping fetch.
        return Single.defer(() -> validateAndRefreshToken(token));
    }

    private SingleSource<? extends AuthToken> validateAndRefreshToken(AuthToken token) throws Exception {
        // All three token strings are required; any null fails the Single before anything is
        // stored.
        if (token.getAccessToken() == null || token.getToken() == null || token.getRefreshToken() == null) {
            throw new Exception("Empty token exception");
        }

        // Expiry in epoch milliseconds, taken from the access token's JWT expiration.
        long expiryTime = parseExpiration(token.getAccessToken());
        AuthToken newToken = new AuthToken(
                token.getAccessToken(),
                token.getToken(),
                token.getRefreshToken(),
                expiryTime,
                token.getTokenType());

        // Stored before the permission check, so the new token is kept even if the branches below
        // fail.
        tokenStore.setToken(newToken);

        if (!hasPermissionsClaim(newToken.getAccessToken())) {
            // Without permissions the authorization response is turned into an error.
            return service.submitAuthorization(new DeviceRequest(tag))
                    .map(response -> {
                        // Any authorization response, success included, becomes a
                        // ErrorStateException carrying its data.
                        throw new ErrorStateException("No permissions", (WhyNotResponse) response.getData());
                    })
                    .map(o -> newToken);
        } else {
            // zip subscribes to both requests and fails as soon as either fails; the pair goes to
            // checkPermissionsChanged, and the value emitted is the token passed in.
            return Single.zip(service.getUserDetails(), service.getSignedCookie(), Pair::create)
                    .flatMap(this::checkPermissionsChanged)
                    .map(__ -> token);
        }
    }

    /**
     * Compares the server's locked features with the stored permissions, then stores the cookies.
     * The comparison runs only when both the session's locked features and stored account info
     * exist. It throws only when the stored account id matches the server's and the raw permission
     * values differ: stored raw A and new raw B for account 7 on both sides throws, while stored
     * account 7 against server account 8 passes.
     */
    private SingleSource checkPermissionsChanged(Pair<SingleResponse<UserSession>, SingleResponse<CloudFrontCookies>> pair) throws Exception {
        if (pair.first.getData().getLockedFeaturesMobile() != null &&
                tokenStore.getAccountInfo() != null) {
            ZenvoZoPermissions newPermissions = new LockedFeaturesToPermissionsMapper()
                    .toPermissions(pair.first.getData().getLockedFeaturesMobile());

            if (tokenStore.getAccountInfo().getPermissions() != null &&
                    tokenStore.getAccountInfo().getAccountId() != null &&
                    !tokenStore.getAccountInfo().getPermissions().getRaw().equals(newPermissions.getRaw()) &&
                    Objects.equals(tokenStore.getAccountInfo().getAccountId(), pair.first.getData().getUserDetails().getAccountId())) {
                throw new PermissionsChangedException(
                        tokenStore.getAccountInfo().getPermissions().getRaw(),
                        newPermissions.getRaw()
                );
            }
        }

        // Reached only when the permissions are unchanged or could not be compared, and the
        // cookies are saved before the validator runs.
        tokenStore.setCredentials(pair.second.getData());

        // The validator's Completable becomes a Single that emits the user session on completion,
        // with false passed as its flag argument.
        return lockedFeaturesValidator.perform(pair.first.getData(), false)
                .toSingle(pair.first::getData);
    }

    /**
     * Parses out the expiration parameter in the access token.
     *
     * @param accessToken A JWT access token.
     * @return Expiration millisecond value.
     */
    public final long parseExpiration(String accessToken) {
        JwtDecoder decoder = new JwtDecoder(accessToken);
        Date expirationDate = decoder.getExpiration();
        // Throws NullPointerException when the token carries no expiration.
        Objects.requireNonNull(expirationDate);
        return expirationDate.getTime();
    }

    /**
     * True only when the permissions claim is a JSON object whose named entry holds at least one
     * string. A missing claim, or a claim that is not an object, throws IllegalStateException. An
     * object without the entry, or with an empty list, gives false.
     */
    public final boolean hasPermissionsClaim(String accessToken) {
        JwtDecoder decoder = new JwtDecoder(accessToken);
        JwtClaim permissions = decoder.getClaim("http://obdevo.com/permissions");

        requireClaim(permissions, "http://obdevo.com/permissions");

        JsonElement json = permissions.asJson();
        if (json != null && json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            JsonElement zenvozo = object.get("zenvozo");
            // An object with no "zenvozo" entry means no permissions.
            if (zenvozo == null) {
                return false;
            }

            // The entry is read as a string list, and a null or empty list counts as no
            // permissions.
            List<String> values = new JsonClaim(zenvozo).asList(String.class);
            return !CollectionUtils.isNullOrEmpty(values);
        } else {
            throw new IllegalStateException("Couldn't parse permissions.");
        }
    }

    /**
     * Turns a missing claim into IllegalStateException naming the claim that was looked up.
     */
    public final void requireClaim(JwtClaim token, String claim) {
        if (token == null) {
            throw new IllegalStateException("Couldn't find claim for: " + claim);
        }
    }
}
