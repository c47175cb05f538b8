/*
 * Reports logged in only when the store holds a token and the store's own logged-in flag is set;
 * if either is missing the result is false.
 */
package account.permissions;

import app.account.AuthDataSource;
import app.auth.AuthToken;
import app.core.startup.ResultTask;

public class IsLoggedInProvider implements ResultTask<Boolean> {

    public final AuthDataSource tokenStore;

    public IsLoggedInProvider(AuthDataSource tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Boolean execute() {
        AuthToken tok = tokenStore.getToken();
        return tok != null && tokenStore.isLoggedIn();
    }
}
