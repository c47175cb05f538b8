package price

import android.content.Context
import app.auth2.AuthModule
import app.network.api.PriceApiService
import auth.startStandIn
import auth.submitLoginPage
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zenvozo.price.api.domain.LoadCurrencyAction
import price.cache.PriceCache
import app.price.CurrencyLoader
import stubs.backend.BackendServer

/**
 * Starts the back-end stand-in, signs the member in as the login screen does, and forgets the
 * price singletons built against an earlier stand-in.
 */
fun startSignedIn(context: Context, email: String = "member@example.test"): BackendServer {
    // Analytics events go to Firebase, as in the app.
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build()
        )
    }
    PriceApiService.instance = null
    PriceCache.instance = null
    CurrencyLoader.instance = null
    LoadCurrencyAction::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    val server = startStandIn(context)
    val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), email, "trade123")
    AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    return server
}
