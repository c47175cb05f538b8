package usersettings

import ads.AdUnit
import ads2.LoadEpomKeysAction
import app.account.AuthDataSource
import banner.BannerIdProvider
import settings.AppSettings

/**
 * The ad placements of the member's tier: the placement id of an ad unit is read from the ad
 * network keys (EpomKeys.json) of the environment that matches the tier.
 */
interface SettingsRepository : BannerIdProvider

/** Placements shown to premium members (environment "Premium" of the keys). */
class PremiumSettingsRepository(
    private val loadEpomKeysAction: LoadEpomKeysAction,
    private val settings: AppSettings,
    private val authDataSource: AuthDataSource
) : SettingsRepository {
    override suspend fun getBannerId(adUnit: AdUnit): String = placementId(loadEpomKeysAction, "Premium", adUnit)
}

/** Placements shown to the other members (environment "Standard" of the keys). */
class StandardSettingsRepository(
    private val loadEpomKeysAction: LoadEpomKeysAction,
    private val settings: AppSettings,
    private val authDataSource: AuthDataSource
) : SettingsRepository {
    override suspend fun getBannerId(adUnit: AdUnit): String = placementId(loadEpomKeysAction, "Standard", adUnit)
}

/** The placement id of the unit in the environment, or an empty id when the keys have none. */
private suspend fun placementId(loadEpomKeysAction: LoadEpomKeysAction, environmentId: String, adUnit: AdUnit): String =
    loadEpomKeysAction.execute()
        .firstOrNull { it.environmentId == environmentId }
        ?.placementUnits
        ?.firstOrNull { it.key == adUnit.key }
        ?.placementId
        .orEmpty()
