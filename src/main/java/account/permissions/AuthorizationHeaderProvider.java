/*
 * Builds an authorization header value from the stored token, lazily inside a Single, so the store
 * is read only when the Single is subscribed.
 */
package account.permissions;

import io.reactivex.Single;

import app.account.AuthDataSource;
import app.auth.AuthToken;
import app.core.startup.SingleTask;

public class AuthorizationHeaderProvider implements SingleTask<String> {

    public final AuthDataSource tokenStore;

    public AuthorizationHeaderProvider(AuthDataSource tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Single<String> execute() {
        return Single.fromCallable(this::buildAuthorizationHeader);
    }

    private String buildAuthorizationHeader() throws Exception {
        AuthToken token = tokenStore.getToken();
        requireToken(token);
        // Joins the token type and access token with one space; a type of Bearer and an access
        // token abc give "Bearer abc".
        return String.format("%s %s", token.getTokenType(), token.getAccessToken());
    }

    /**
     * A missing token throws here, and fromCallable turns that exception into the Single's error.
     */
    public final void requireToken(AuthToken token) {
        if (token == null) {
            throw new IllegalStateException("Auth0 token cannot be null.");
        }
    }
}
