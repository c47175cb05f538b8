/*
 * Turns an image ID into a URL on the configured server and attaches the session's access token as
 * a query parameter. The token and base URL are read again on every map call, so the URL reflects
 * the session at call time.
 */
package app.contacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.AuthDataSource;
import app.auth.AuthToken;
import app.config.BaseUrlProvider;
import app.core.startup.ValueMapper;

/**
 * Assembles the contact image URL using the access token of the active session.
 */
public class ImageUrlBuilder implements ValueMapper<String, String> {
    public final BaseUrlProvider server;
    public final AuthDataSource   session;

    public ImageUrlBuilder(@NonNull BaseUrlProvider server,
                    @NonNull AuthDataSource session) {
        this.server = server;
        this.session = session;
    }

    @Override
    public String map(@Nullable String id) {
        AuthToken token = session.getToken();
        // Without a token, the access_token parameter is left empty instead of the call failing.
        final String tokenKey = token != null ? token.getAccessToken() : "";
        // For example, base URL B, token T and id 7 give
        // B/api/GetImage/contact?access_token=T&Id=7; a null id becomes the text null.
        return String.format("%s/api/GetImage/contact?access_token=%s&Id=%s",
                server.getBaseUrl(), tokenKey, id);
    }
}
