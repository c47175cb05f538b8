/*
 * Declares the Retrofit endpoints for authentication: two GET calls that take the user token as an
 * Authorization header, a JSON POST that submits a device request, and two form-encoded POSTs to
 * an OAuth token URL supplied per call. Each call returns an RxJava Single, so nothing is sent
 * until it is subscribed.
 */
package app.auth2;

import io.reactivex.Single;

import api.response.SingleResponse;
import app.auth.AuthToken;
import app.auth.CloudFrontCookies;
import app.auth.DeviceRequest;
import app.auth.UserSession;
import app.auth.WhyNotResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthApi {

  @GET("api/Media/SignedCookie")
  Single<SingleResponse<CloudFrontCookies>> getSignedCookie(@Header("Authorization") String token);

  @GET("api/UserDetailsfull/mobile")
  Single<SingleResponse<UserSession>> getUserDetails(@Header("Authorization") String authToken);

  @FormUrlEncoded
  @POST
  Single<AuthToken> exchangeAuthCode(
      @Url String url,
      @Field("grant_type") String grantType,
      @Field("client_id") String clientId,
      @Field("code") String code,
      @Field("redirect_uri") String redirectUri);

  @POST("api/Authorization/Whynot")
  Single<SingleResponse<WhyNotResponse>> submitAuthorization(
      @Header("Authorization") String authToken, @Body DeviceRequest session);

  @FormUrlEncoded
  @POST
  Single<AuthToken> refreshToken(
      @Url String url,
      @Field("grant_type") String grantType,
      @Field("client_id") String clientId,
      @Field("refresh_token") String token);
}
