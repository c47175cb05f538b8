package privacy

import android.content.Context
import app.listeners2.FlagListener
import app.sdk.SdkConfig
import userinfo.UserInfoProvider

/**
 * Told once at the start whether the user is signed in: for a signed-in user it hands the
 * navigator the user's locked features and the handler that tells of a locked one (title,
 * description, context), so a locked route opens that handler instead of its screen.
 */
class PrivacyListener(
    private val context: Context,
    private val lockedFeatureHandler: ((String, String, Context) -> Unit)?,
) : FlagListener {

    override fun onToggled(enabled: Boolean) {
        if (enabled) {
            SdkConfig.getAppConfig().configure(
                UserInfoProvider.provideCurrentUserInformation(context).permissions,
                lockedFeatureHandler
            )
        }
    }
}
