/*
 * Maps an account id to a logo image URL on the configured base URL, carrying the current access
 * token as a query parameter.
 */
package account.permissions;

import app.account.AuthDataSource;
import app.auth.AuthToken;
import app.core.startup.ValueMapper;
import app.config.BaseUrlProvider;

public class LogoUrlProvider implements ValueMapper<String, String> {

    public final BaseUrlProvider settings;
    public final AuthDataSource tokenStore;

    public LogoUrlProvider(BaseUrlProvider settings, AuthDataSource tokenStore) {
        this.settings = settings;
        this.tokenStore = tokenStore;
    }

    @Override
    public String map(String accountId) {
        AuthToken tok = tokenStore.getToken();
        // With no stored token the parameter is empty, giving "access_token=&Id=..."; values are
        // inserted as they are, without URL encoding.
        String accessToken = tok != null ? tok.getAccessToken() : "";
        return String.format("%s/api/GetImage/logo?access_token=%s&Id=%s",
                settings.getBaseUrl(), accessToken, accountId);
    }
}
