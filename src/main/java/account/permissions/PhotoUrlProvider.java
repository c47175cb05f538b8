/*
 * Maps an image id to a photo URL on the configured base URL, passing the current access token in
 * the query string.
 */
package account.permissions;

import app.account.AuthDataSource;
import app.auth.AuthToken;
import app.core.startup.ValueMapper;
import app.config.BaseUrlProvider;

public class PhotoUrlProvider implements ValueMapper<String, String> {

    public final BaseUrlProvider settings;
    public final AuthDataSource tokenStore;

    public PhotoUrlProvider(BaseUrlProvider settings, AuthDataSource tokenStore) {
        this.settings = settings;
        this.tokenStore = tokenStore;
    }

    @Override
    public String map(String id) {
        AuthToken tok = tokenStore.getToken();
        // No stored token leaves access_token empty; the id parameter here is lowercase, unlike
        // the logo URL's Id, and neither value is URL-encoded.
        String accessToken = tok != null ? tok.getAccessToken() : "";
        return String.format("%s/api/GetImage/photo?access_token=%s&id=%s",
                settings.getBaseUrl(), accessToken, id);
    }
}
