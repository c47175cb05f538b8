package dia

import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.semantics.getOrNull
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

/**
 * The account's saved searches, saved through the app's repository, then the saved searches list
 * opened by its route ("Diamond saved searches", as the dashboard's More menu opens it).
 */
fun openSavedSearches(context: Context, vararg names: String, forResult: Boolean = false): com.zenvozo.diamonds.impl.search.saved.list.SavedSearchesActivityV2 {
    resetSearchProviders()
    // Compose's main dispatcher is one per process, on the looper of the test that made it.
    shell.resetComposeMainDispatcher()
    val repository = SavedSearchRepository(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))
    kotlinx.coroutines.runBlocking {
        names.forEach { name -> repository.saveSearch(search { filter.shape.shapes = listOf("Round"); filter.selectionName = name }) }
    }
    val from = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    val intent = if (forResult) {
        // As the search form's Search Management button opens it, to pick a search.
        var launched: android.content.Intent? = null
        val launcher = object : androidx.activity.result.ActivityResultLauncher<android.content.Intent>() {
            override fun launch(input: android.content.Intent, options: androidx.core.app.ActivityOptionsCompat?) { launched = input }
            override fun unregister() {}
            override val contract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        }
        SdkConfig.getAppConfig().navigateForResultContract("DIAMOND_SAVED_SEARCHES_WITH_RESULT", launcher, from, app.result.Holder<String>(null))
        launched!!
    } else {
        SdkConfig.getAppConfig().navigate("Diamond saved searches", from as Context)
        org.robolectric.Shadows.shadowOf(from).nextStartedActivity
    }
    return org.robolectric.Robolectric.buildActivity(com.zenvozo.diamonds.impl.search.saved.list.SavedSearchesActivityV2::class.java, intent)
        .setup().get()
}

/** Runs the main looper until done() holds (background loads reach the screen), at most 10 s. */
fun idleUntil(activity: android.app.Activity? = null, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < until) {
        Thread.sleep(20)
        // A Compose screen whose state came from a background thread while it first composed may
        // wait for a layout pass that is never asked for (the known flake); ask for one.
        activity?.window?.decorView?.let { v -> composeRoots(v).forEach { it.measureAndLayoutForTest() } }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}

/** Taps the compose node (or its nearest clickable ancestor). */
fun tap(node: androidx.compose.ui.semantics.SemanticsNode) {
    generateSequence(node) { it.parent }.first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
        .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
}

/** The compose node showing exactly this text. */
fun textNode(activity: android.app.Activity, text: String) = shell.composeNodes(activity).first {
    it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
}

/** The clickable nodes inside the node, in screen order (the saved search row's notification and edit buttons). */
fun clickables(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
    node.children.flatMap { clickables(it) + listOfNotNull(it.takeIf { c -> c.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }) }

/** The compose nodes of the dialog shown last (a Compose Dialog has a window of its own). */
private fun composeRoots(view: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = when (view) {
    is androidx.compose.ui.platform.ViewRootForTest -> listOf(view)
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

fun dialogNodes(): List<androidx.compose.ui.semantics.SemanticsNode> {
    fun all(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: return emptyList()
    return composeRoots(dialog.window!!.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

fun texts(nodes: List<androidx.compose.ui.semantics.SemanticsNode>) =
    nodes.flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { t -> t.text } }

/**
 * The search results opened by their route ("diamond search results", as the search form's Search
 * does) for the search built here. The results screen records analytics to Firebase, as in the app.
 */
fun openResults(context: Context, build: DiamondSearch.() -> Unit): androidx.fragment.app.FragmentActivity {
    val from = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    SdkConfig.getAppConfig().navigateWithSpec("diamond search results", from, app.result.Holder(search(build)))
    val intent = org.robolectric.Shadows.shadowOf(from).nextStartedActivity
    org.junit.Assert.assertEquals(com.zenvozo.diamonds.impl.DiamondsSearchResultsActivity::class.java.name, intent.component?.className)
    return org.robolectric.Robolectric.buildActivity(com.zenvozo.diamonds.impl.DiamondsSearchResultsActivity::class.java, intent).setup().get()
}
