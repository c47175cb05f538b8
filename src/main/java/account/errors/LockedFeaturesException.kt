package account.errors

import com.zenvozo.core.permissions.LockedFeature

/**
 * A re-login that found features locked for the user: the locked features, split into those
 * behind a feature flag and the others.
 */
class LockedFeaturesException(
    message: String?,
    val featuredLocked: List<LockedFeature?>,
    val nonFeatureLocked: List<LockedFeature?>,
) : Exception(message)
