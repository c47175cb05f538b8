/*
 * OkHttp interceptor that checks network availability before each request and throws
 * NoConnectionException instead of attempting the call when the device has no internet.
 */
package app.auth2;

import android.content.Context;

import java.io.IOException;

import app.api2.NoConnectionException;
import network.NetworkUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

  public final Context context;

  public ConnectivityInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    if (NetworkUtils.hasInternet(context)) {
      Request request = chain.request();
      request = request.newBuilder().build();
      return chain.proceed(request);
    } else {
      // In this branch the request is never passed down the chain, so no network call is
      // attempted.
      throw new NoConnectionException("No internet connection");
    }
  }
}
