package diamonddetails

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.sdk.SdkConfig
import com.zenvozo.diamonds.impl.showlisting.ShowListingsActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The member signed in through the web login, the login then finished as the app's login screen does. */
fun signIn(app: Application): stubs.backend.BackendServer {
    val server = dia.startSignedIn(app)
    SdkConfig.getLogInLogOutManager().asListener().onContextAttached(app)
    return server
}

/** Opens the trade show as the app does: the route SHOW_LISTING, then the screen it started. */
fun openTradeShow(app: Application): ShowListingsActivity {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    SdkConfig.getAppConfig().navigate("SHOW_LISTING", host)
    val intent = shadowOf(host).nextStartedActivity
    assertEquals(ShowListingsActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(ShowListingsActivity::class.java, intent).setup().get()
}

/** The fragment on top of the trade show's stack, by its class (the activity adds each by its simple name). */
fun <T : Fragment> ShowListingsActivity.top(type: Class<T>): T? =
    type.cast(supportFragmentManager.findFragmentByTag(type.simpleName))

/** Every text shown under the view. */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
