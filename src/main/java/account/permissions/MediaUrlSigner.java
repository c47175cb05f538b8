package account.permissions;

import android.net.Uri;

import app.account.AuthDataSource;
import app.auth.AuthToken;

import io.reactivex.functions.Function;

/**
 * Signs a media link of a listed item for the signed-in member, in the form PhotoUrlProvider gives
 * photo links: the member's access token as the access_token parameter. Written from its callers
 * (the jewelry media mappers).
 */
public class MediaUrlSigner implements Function<String, String> {

    public final AuthDataSource tokenStore;

    public MediaUrlSigner(AuthDataSource tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public String apply(String url) {
        AuthToken tok = tokenStore.getToken();
        String accessToken = tok != null ? tok.getAccessToken() : "";
        return Uri.parse(url).buildUpon().appendQueryParameter("access_token", accessToken).build().toString();
    }
}
