package remoteconfig

import android.content.Context
import app.sdk.SdkConfig

/**
 * Hands out the app's remote config (one per process), read against the app's settings, which
 * say whether the staging or the production values apply.
 */
object RemoteConfigProvider {

    @JvmStatic
    fun getRemoteConfig(context: Context): AppRemoteConfig =
        AppRemoteConfig.getOrCreateInstance(SdkConfig.getSessionProvider(context))
}
