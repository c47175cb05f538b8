/*
 * OkHttp interceptor that blocks on a token task for each outgoing request and, when a token
 * arrives, replaces any existing Authorization header with it before passing the request on.
 */
package app.auth2;

import java.io.IOException;

import app.core.startup.SingleTask;
import timber.log.Timber;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

  public final SingleTask<String> tokenProvider;
  public AuthHeaderInterceptor(SingleTask<String> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    String accessToken;
    // blockingGet runs on the OkHttp calling thread; an IllegalStateException from the task is
    // logged and the request goes out without the header rather than failing, while other
    // exceptions propagate.
    try {
      accessToken = tokenProvider.execute().blockingGet();
    } catch (IllegalStateException e) {
      Timber.w(e, "Sending request %s without auth token", chain.request().url().toString());
      accessToken = null;
    }
    if (accessToken != null) {
      // Removing first keeps exactly one Authorization value instead of appending a second one.
      Request newRequest = chain.request().newBuilder()
          .removeHeader("Authorization")
          .addHeader("Authorization", accessToken)
          .build();
      return chain.proceed(newRequest);
    }
    return chain.proceed(chain.request());
  }
}
