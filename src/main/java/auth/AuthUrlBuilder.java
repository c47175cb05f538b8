/*
 * Builds the authorize URL from the domain's base URL, fixed query parameters, the device id, a
 * client id from clientIds.execute(), the audience and a random state, reusing buildBaseUrl() as
 * the redirect_uri. Each build stores its state in the static issuedState first, so the field
 * matches the URL just returned.
 */
package auth;

import java.security.SecureRandom;

import account.permissions.AccessTokenProvider;
import app.config.BaseUrlProvider;

public class AuthUrlBuilder implements AuthUrlProvider {
    public final BaseUrlProvider domain;
    public final AccessTokenProvider clientIds;
    public final String deviceId;
    public final String audience;
    /** The state of the last authorize URL built; the redirect handler accepts only this one. */
    public static String issuedState;

    public AuthUrlBuilder(
            BaseUrlProvider domain,
            AccessTokenProvider clientIds,
            String deviceId,
            String audience
    ) {
        this.domain = domain;
        this.clientIds = clientIds;
        this.deviceId = deviceId;
        this.audience = audience;
    }

    @Override
    public String buildAuthorizeUrl() {
        // The field is static, so a build from any instance replaces the state issued earlier.
        issuedState = randomState();
        return domain.getBaseUrl() + "/authorize"
                + "?app_name=YOUR_APP_NAME"
                + "&response_type=code"
                + "&scope=openid app_metadata offline_access"
                + "&device_id=" + deviceId
                + "&client_id=" + clientIds.execute()
                + "&state=" + issuedState
                + "&redirect_uri=" + buildBaseUrl()
                + "&audience=" + audience;
    }

    @Override
    public String buildBaseUrl() {
        return domain.getBaseUrl() + "/mobile?";
    }

    /**
     * Draws 16 characters uniformly from a 62-symbol alphabet with SecureRandom, giving about 95
     * bits of randomness.
     */
    public final String randomState() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(16);
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < 16; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }


}
