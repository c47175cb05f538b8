/*
 * OkHttp interceptor that, when the account settings allow it, appends the account number, device
 * id and app version as query parameters to every request URL; otherwise the request passes
 * through unchanged. The settings flag is read per request, so changing it affects the next call.
 */
package app.auth2;

import java.io.IOException;

import user.AccountSettings;
import app.account.CurrentUserInformation;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public class QueryParamsInterceptor implements Interceptor {

  public final CurrentUserInformation account;
  public final String version;
  public final String deviceId;
  public final AccountSettings settings;

  public QueryParamsInterceptor(CurrentUserInformation account, String appVersion, String getDeviceId, AccountSettings settings) {

    this.account = account;
    version = appVersion;
    deviceId = getDeviceId;
    this.settings = settings;
  }

  @Override
  public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
    Request originalRequest = chain.request();

    if (settings.shouldAppendQueryParams()) {
      HttpUrl.Builder newBuilder = originalRequest.url().newBuilder();
      // A missing account id is sent as "0", so act_no appears on every rewritten URL; id 42 gives
      // act_no=42. addQueryParameter appends, so a parameter of the same name already in the URL
      // stays alongside.
      newBuilder.addQueryParameter("act_no", account.getAccountId() != null ? Long.toString(account.getAccountId()) : "0");
      newBuilder.addQueryParameter("di", deviceId);
      newBuilder.addQueryParameter("version", version);

      originalRequest = originalRequest.newBuilder().url(newBuilder.build()).build();

    }
    return chain.proceed(originalRequest);
  }
}
