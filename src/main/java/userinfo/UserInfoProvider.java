package userinfo;

import android.content.Context;

import account.permissions.LogoUrlProvider;
import account.permissions.PhotoUrlProvider;
import app.account.AccountHolder;
import app.account.AuthDataSource;
import app.account.AuthSessionPreferences;
import app.account.CurrentUserInformation;
import app.auth2.AuthModule;
import app.listeners2.FlagListener;
import java.util.Collections;
import java.util.List;
import app.sdk.SdkConfig;
import json.GsonProvider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Hands out the signed-in user and the Retrofit instances that call the back end on the user's
 * behalf: each request carries the stored access token. The addresses come from the app's
 * base-URL setting.
 */
public final class UserInfoProvider {

    private UserInfoProvider() {
    }

    public static CurrentUserInformation provideCurrentUserInformation(Context context) {
        return AccountHolder.getInstance(context.getApplicationContext());
    }

    public static CurrentUserInformation getCurrentUserInformation(Context context) {
        return provideCurrentUserInformation(context);
    }

    public static CurrentUserInformation getUserInfo(Context context) {
        return provideCurrentUserInformation(context);
    }

    public static CurrentUserInformation getCurrentUser(Context context) {
        return provideCurrentUserInformation(context);
    }

    /**
     * The listeners told at the start whether a user is signed in: the session updater publishes
     * the stored account to the current-user holder.
     */
    public static List<FlagListener> createListeners(Context context) {
        return Collections.singletonList(AuthModule.provideUserSessionUpdater(context));
    }

    public static AuthDataSource getDataSource(Context context) {
        return AuthModule.provideAuthDataSource(context);
    }

    public static AuthDataSource provideAuthDataSource(Context context) {
        return getDataSource(context);
    }

    public static AuthDataSource getAuthDataSource(Context context) {
        return getDataSource(context);
    }

    /** Maps an account id to its company logo URL on the current base URL. */
    public static LogoUrlProvider provideGetCompanyLogoUrlAction(Context context) {
        return new LogoUrlProvider(SdkConfig.getConfigAccess(context), getDataSource(context));
    }

    /** Maps a contact id to the member's photo URL on the current base URL. */
    public static PhotoUrlProvider provideGetUserLogoUrlAction(Context context) {
        return new PhotoUrlProvider(SdkConfig.getConfigAccess(context), getDataSource(context));
    }

    /**
     * An OkHttp client that signs every request with the stored access token, when there is one.
     */
    public static OkHttpClient provideAuthorizedClient(Context context) {
        // On a 401 the re-login interceptor refreshes the expired token and repeats the request.
        return new OkHttpClient.Builder()
                .addInterceptor(AuthModule.provideAuthHeaderInterceptor(context))
                .addInterceptor(AuthModule.provideReLoginInterceptor(context))
                .build();
    }

    public static Retrofit getRetrofitWithClient(Context context, OkHttpClient client) {
        return GsonProvider.provideRetrofitBuilder(client)
                .baseUrl(SdkConfig.getConfigAccess(context).getBaseUrl())
                .build();
    }

    public static Retrofit provideAuthorizedRetrofit(Context context) {
        return getRetrofitWithClient(context, provideAuthorizedClient(context));
    }

    public static Retrofit getRetrofit(Context context) {
        return provideAuthorizedRetrofit(context);
    }

    public static Retrofit getSearchRetrofit(Context context) {
        return provideAuthorizedRetrofit(context);
    }

    /**
     * Retrofit on the secondary base URL (the second back-end service).
     */
    public static Retrofit provideAuthorizedZenvoZoObdevoRetrofit(Context context) {
        return GsonProvider.provideRetrofitBuilder(provideAuthorizedClient(context))
                .baseUrl(SdkConfig.getConfigAccess(context).getSecondaryBaseUrl())
                .build();
    }

    /**
     * Retrofit on the media URL, for uploads and media look-ups.
     */
    public static Retrofit provideAuthorizedMediaRetrofit(Context context) {
        return GsonProvider.provideRetrofitBuilder(provideAuthorizedClient(context))
                .baseUrl(SdkConfig.getSessionAccess(context).getMediaUrl())
                .build();
    }

    public static Retrofit getMediaRetrofit(Context context) {
        return provideAuthorizedMediaRetrofit(context);
    }

    /** Signs media links with the member's access token. */
    public static account.permissions.MediaUrlSigner provideMediaLinkSignerMapper(Context context) {
        return new account.permissions.MediaUrlSigner(getDataSource(context));
    }
}
