/*
 * Implements the authentication data source over the AuthApi service created by its base class.
 * Calls that need the user token first run the access-token task and then flatMap into the
 * request. The two token-endpoint calls instead send the device id as client_id and use URLs built
 * from the configured base URL. Those URLs are computed in the constructor and again on refresh,
 * so they follow a base URL change. A static getInstance keeps the first instance it creates and
 * returns it from then on.
 */
package app.auth2;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import account.permissions.AccessTokenProvider;
import api.response.SingleResponse;
import app.auth.AuthToken;
import app.auth.CloudFrontCookies;
import app.auth.DeviceRequest;
import app.auth.UserSession;
import app.auth.WhyNotResponse;
import app.core.startup.SingleTask;
import app.api2.BaseAdminMessageService;
import retrofit2.Retrofit;
import app.config.BaseUrlProvider;

public class AuthRemoteSource extends BaseAdminMessageService<AuthApi> implements AuthDataSource {

  public static AuthRemoteSource instance;
  public final AccessTokenProvider deviceIdSource;
  public final SingleTask<String> accessTokenSource;
  public String mobileUrl;
  public String oauthTokenUrl;

  /**
   * Only the arguments of the first call are used; every later call returns that same instance and
   * ignores what it is given.
   */
  public static AuthRemoteSource getInstance(
      Retrofit retrofit,
      BaseUrlProvider baseUrlProvider, AccessTokenProvider deviceIdSource, SingleTask<String> accessTokenSource) {
    if (instance == null) {
      instance = new AuthRemoteSource(retrofit, baseUrlProvider, deviceIdSource, accessTokenSource);
    }
    return instance;
  }

  public AuthRemoteSource(Retrofit retrofit,
      BaseUrlProvider baseUrlProvider,
      AccessTokenProvider deviceIdTask,
      SingleTask<String> accessTokenSource) {
    super(retrofit, baseUrlProvider);
    // Runs after super so config is already set.
    initTokenUrl();
    initMobileUrl();
    this.deviceIdSource = deviceIdTask;
    this.accessTokenSource = accessTokenSource;
  }

  private SingleSource<SingleResponse<CloudFrontCookies>> fetchSignedCookie(String token) throws Exception {
    return service.getSignedCookie(token);
  }

  private SingleSource<SingleResponse<UserSession>> fetchUserDetails(String token) throws Exception {
    return service.getUserDetails(token);
  }

  private SingleSource<SingleResponse<WhyNotResponse>> fetchAuthorization(DeviceRequest deviceRequest, String token) throws Exception {
    return service.submitAuthorization(token, deviceRequest);
  }

  @Override
  public Single<SingleResponse<CloudFrontCookies>> getSignedCookie() {
    // The token task runs when the returned Single is subscribed; if it fails, the request is
    // never made and the error reaches the subscriber.
    return accessTokenSource.execute().flatMap(this::fetchSignedCookie);
  }

  @Override
  public Single<SingleResponse<UserSession>> getUserDetails() {
    return accessTokenSource.execute().flatMap(this::fetchUserDetails);
  }


  @Override
  public Single<AuthToken> exchangeAuthCode(String authCode) {
    // Example: with base URL X this posts to X/oauth/token with redirect_uri X/mobile and the
    // device id as client_id.
    return service.exchangeAuthCode(oauthTokenUrl, "authorization_code", deviceIdSource.execute(), authCode, mobileUrl);
  }

  @Override
  public Class<AuthApi> getServiceClass() {
    return AuthApi.class;
  }

  public final void initMobileUrl() {
    mobileUrl = config.getBaseUrl() + "/mobile";
  }

  public final void initTokenUrl() {
    oauthTokenUrl = config.getBaseUrl() + "/oauth/token";
  }

  @Override
  public Single<SingleResponse<WhyNotResponse>> submitAuthorization(DeviceRequest deviceRequest) {
    return accessTokenSource.execute().flatMap(token -> fetchAuthorization(deviceRequest, token));
  }

  /**
   * The URLs are rebuilt after the base-class refresh, from whatever base URL config reports at
   * that point.
   */
  @Override
  public void onRefresh() {
    super.onRefresh();
    initTokenUrl();
    initMobileUrl();
  }

  @Override
  public Single<AuthToken> refreshToken(String refreshToken) {
    // Uses the same token URL and device-id client_id as exchangeAuthCode, but with grant_type
    // refresh_token.
    return service.refreshToken(oauthTokenUrl, "refresh_token", deviceIdSource.execute(), refreshToken);
  }



}
