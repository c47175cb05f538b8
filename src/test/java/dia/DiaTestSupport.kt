package dia

import android.content.Context
import android.webkit.WebView
import app.auth2.AuthModule
import app.sdk.SdkConfig
import auth.startStandIn
import auth.submitLoginPage
import auth.login.ui.LoginAuth0WebViewClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import app.diamonds.repository.DiamondSearchRepository
import app.savedsearch2.SavedSearchRepository
import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase
import com.zenvozo.diamonds.api.network.media.MediaUploadClient
import diamonds.service.DiamondSearchService
import diamonds.service.DiamondService
import json.GsonProvider
import savedsearch.SavedSearchStoreImpl
import remoteconfig.AppRemoteConfig
import stubs.backend.BackendServer
import userinfo.UserInfoProvider

/** A fresh back-end stand-in with the member signed in through the web login, as the app does. */
fun startSignedIn(context: Context): BackendServer {
    val server = startStandIn(context)
    FirebaseRemoteConfig.clearValues()
    AppRemoteConfig.clearInstance()
    val webView = WebView(context)
    val redirect = submitLoginPage(
        AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123"
    )
    LoginAuth0WebViewClient(
        context, webView,
        onShowLoginError = { title, _ -> error(context.getString(title)) },
        onProcessAuth0Login = { code -> AuthModule.provideLoginAction(context).exchangeAuthCode(code) },
        onPageLoadingFinished = {},
    ).onPageStarted(webView, redirect, null)
    return server
}

/** The app's diamond search service, on the app's Retrofit and base-URL setting. */
fun searchService(context: Context) =
    DiamondSearchService(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))

fun search(build: DiamondSearch.() -> Unit) = DiamondSearch().apply(build)

/**
 * The app's search repository (searches, last searches in the Room database, promoted summary and
 * impressions) over the app's services; it, its store and the database are one per process, so
 * each test starts them anew.
 */
fun searchRepository(context: Context): DiamondSearchRepository {
    DiamondSearchRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    SavedSearchStoreImpl.instance = null
    SavedSearchesDatabase.instance = null
    val retrofit = UserInfoProvider.getRetrofit(context)
    val urls = SdkConfig.getConfigAccess(context)
    return DiamondSearchRepository.provide(
        DiamondService(retrofit, urls, MediaUploadClient(retrofit, urls), SavedSearchRepository(retrofit, urls)),
        searchService(context),
        SavedSearchStoreImpl.getInstance(SavedSearchesDatabase.getInstance(context), SdkConfig.getSharedPreferences(context), GsonProvider.getGson())
    )
}

/**
 * The search providers (app.di4.SearchModule) keep their services, repository and store one per
 * process, each on the Retrofit of the stand-in that ran when it was made; each test starts them
 * anew on its own stand-in.
 */
fun resetSearchProviders() {
    for (type in listOf(
        DiamondSearchRepository::class.java, DiamondService::class.java, DiamondSearchService::class.java,
        SavedSearchRepository::class.java, app.diamonds.repository.DefaultParcelRepository::class.java,
    )) {
        type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    diamonds.service.SearchRepository::class.java.getDeclaredField("currentInstance").apply { isAccessible = true }.set(null, null)
    MediaUploadClient.instance = null
    SavedSearchStoreImpl.instance = null
    SavedSearchesDatabase.instance = null
}
