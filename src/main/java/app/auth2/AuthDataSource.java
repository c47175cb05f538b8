/*
 * Abstracts the authentication calls so callers pass only the payload, leaving the implementation
 * to supply the access token, client id, grant type and token endpoint itself.
 */
package app.auth2;

import io.reactivex.Single;

import api.response.SingleResponse;
import app.auth.AuthToken;
import app.auth.CloudFrontCookies;
import app.auth.DeviceRequest;
import app.auth.UserSession;
import app.auth.WhyNotResponse;

public interface AuthDataSource {

  Single<SingleResponse<CloudFrontCookies>> getSignedCookie();

  Single<SingleResponse<UserSession>> getUserDetails();

  Single<AuthToken> exchangeAuthCode(String authCode);

  Single<SingleResponse<WhyNotResponse>> submitAuthorization(DeviceRequest deviceRequest);

  Single<AuthToken> refreshToken(String refreshToken);
}
