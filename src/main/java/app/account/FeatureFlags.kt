package app.account

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The feature flags the screens read (`currentUserInformation.featureFlags.<flag>.isEnabled()`):
 * each flag is the remote config value of its name; a flag never set is off.
 */
class FeatureFlag(private val key: String) {
    fun isEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)
}

object FeatureFlags {
    /** The public supergroups (the buy and sell groups) in My Chats. */
    val elemRapSuperGroups = FeatureFlag("elemRapSuperGroups")

    /** The average price section of the trade screen's additional filters. */
    val elemTSFilterAveragePrice = FeatureFlag("elemTSFilterAveragePrice")
}

val CurrentUserInformation.featureFlags: FeatureFlags get() = FeatureFlags
