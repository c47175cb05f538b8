package account.permissions;

import app.auth.AuthToken;
import app.auth2.AuthDataSource;

/**
 * Signs in with the authorization code the web login redirected with: exchanges it for tokens,
 * then runs the session flow (stores the tokens, loads user details, cookies and permissions, or
 * fails with the reason the user has no permissions). Blocks the calling thread.
 */
public class AuthCodeExchanger {

    public final AuthDataSource authService;
    public final PermissionsSessionFlow sessionFlow;

    public AuthCodeExchanger(AuthDataSource authService, PermissionsSessionFlow sessionFlow) {
        this.authService = authService;
        this.sessionFlow = sessionFlow;
    }

    public AuthToken exchangeAuthCode(String authCode) {
        return authService.exchangeAuthCode(authCode)
                .flatMap(sessionFlow::fetch)
                .blockingGet();
    }
}
