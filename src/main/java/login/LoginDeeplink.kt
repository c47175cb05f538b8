/*
 * Opens the login screen and copies the deeplink's data URI and extras onto the intent when the
 * holder supplies them. No flags are added.
 */
package login

import android.content.Context
import deeplink.DeeplinkNavigationSpec as DeeplinkSpec
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.login.LoginActivity

class LoginDeeplink : ContextConsumer<DeeplinkSpec> {
    override fun accept(context: Context, holder: Holder<DeeplinkSpec>?) {
        val intent = LoginActivity.createIntent(context)
        // putExtras merges the holder's extras into any already set by createIntent, replacing
        // values whose keys match.
        holder?.let {
            it.value.data?.let { data ->
                intent.setData(data)
            }

            it.value.extras?.let { extras ->
                intent.putExtras(extras)
            }
        }
        context.startActivity(intent)
    }

    override fun getTitle(): String {
        return "login"
    }
}
