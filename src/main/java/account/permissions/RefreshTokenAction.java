/*
 * Refreshes the session by taking the stored refresh token and asking the token service for new
 * tokens. It merges them with the old refresh token and token type and runs the result through
 * PermissionsSessionFlow, which stores it and checks permissions. The Completable completes once
 * that chain succeeds and drops the token itself.
 */
package account.permissions;

import io.reactivex.Completable;

import java.util.Objects;

import app.account.AuthDataSource;
import app.core.startup.CompletableTask;
import app.auth.AuthToken;


public class RefreshTokenAction implements CompletableTask {

    public final AuthDataSource tokenStore;
    public final PermissionsSessionFlow refreshService;
    public final app.auth2.AuthDataSource tokenService;

    public RefreshTokenAction(PermissionsSessionFlow refreshService,
                              AuthDataSource tokenStore,
                              app.auth2.AuthDataSource tokenService) {
        this.refreshService = refreshService;
        this.tokenStore = tokenStore;
        this.tokenService = tokenService;
    }

    @Override
    public Completable execute() {
        // Deferred, so the store is read at subscription; a missing token or refresh token throws
        // NullPointerException, which becomes the Completable's error.
        return Completable.defer(() -> {
            AuthToken tok = tokenStore.getToken();
            Objects.requireNonNull(tok);

            String refresh = tok.getRefreshToken();
            Objects.requireNonNull(refresh);

            return tokenService.refreshToken(refresh)
                    .map(newTok -> mergeTokens(refresh, tok, newTok))
                    .flatMap(refreshService::fetch)
                    .ignoreElement();
        });
    }

    /**
     * Keeps the old refresh token and the old token type; the access token, the getToken value and
     * the expiry come from the refreshed token.
     */
    public static AuthToken mergeTokens(String refresh, AuthToken tok, AuthToken newTok) throws Exception {
        return new AuthToken(
                newTok.getAccessToken(),
                newTok.getToken(),
                refresh,
                newTok.getExpirationTime(),
                tok.getTokenType()
        );
    }
}
