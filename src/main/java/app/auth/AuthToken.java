/*
 * Holds the token set returned by a token endpoint, mapped from snake_case JSON keys by Gson, and
 * checks its expiry against the wall clock.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class AuthToken implements Serializable {

    @SerializedName("access_token")
    private final String accessToken;

    @SerializedName("id_token")
    private final String token;

    @SerializedName("refresh_token")
    private final String refreshToken;

    @SerializedName("expires_in")
    private final Long expirationTime;

    @SerializedName("token_type")
    private final String tokenType;

    public AuthToken(String accessToken, String token, String refreshToken, Long expirationTime, String tokenType) {
        this.accessToken = accessToken;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expirationTime = expirationTime;
        this.tokenType = tokenType;
    }


    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Treats expirationTime as epoch milliseconds and reports expiry one minute early: with
     * expirationTime 120000 and a clock of 60000, 120000 - 60000 = 60000 <= 60000, so true. A null
     * expirationTime throws NullPointerException on unboxing.
     */
    public boolean isExpired() {
        final long currentTime = System.currentTimeMillis();
        return (getExpirationTime() - TimeUnit.MINUTES.toMillis(1)) <= currentTime;
    }
}
