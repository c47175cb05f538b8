/*
 * Decides whether the running app must be force-updated. invoke first calls isCheckedToday, which
 * compares today with the date stored in AppSettings; if they differ, fetchVersion loads a JSON
 * config through the repository, parses it with Gson and checks the android platform entry. Only a
 * check that finds no required update stores today's date, so ForceUpdate or any failure makes the
 * next call check again. Every error path ends in NoUpdate.
 */
package app.version

import android.os.Build
import api.agreement.AgreementRepository
import app.release.AppVersionResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger
import settings.AppSettings
import java.util.Calendar

class LoadAppVersionUseCase(
    private val generalService: AgreementRepository,
    private val coreDataSource: AppSettings,
    private val currentVersion: String,
    private val gson: Gson
) {

    /**
     * A check that already passed today returns NoUpdate without a network call.
     */
    suspend operator fun invoke(): AppVersionResult {
        return if (isCheckedToday()) {
            AppVersionResult.NoUpdate
        } else {
            fetchVersion()
        }
    }

    suspend fun fetchVersion(): AppVersionResult {
        try {
            // The returned string is parsed as the version config JSON.
            val data: String = generalService.uploadFile("RN_App_Force_Update.json")

            val response = gson.fromJson<AppVersionResponse>(
                data,
                object : TypeToken<AppVersionResponse>() {}.type
            )
            val version = response.platforms.firstOrNull { it.platform == "android" }
            // A missing or disabled android entry means no update and leaves the stored date
            // unchanged.
            if (version == null || !version.isEnabled) {
                return AppVersionResult.NoUpdate
            }
            if (version.minimumAndroid != null) {
                // Compares the major release number, e.g. 8 for "8.1".
                val device = Build.VERSION.RELEASE.substringBefore('.').toInt()
                // Older devices are never forced; with minimum 9 and release 8.1, 8 is below 9 and
                // gives NoUpdate. A non-numeric release makes toInt throw, which the catch
                // handles.
                if (device < version.minimumAndroid) {
                    return AppVersionResult.NoUpdate
                }
            }
            // The decision rests on isMinVersion of the response entry for the current version
            // string.
            return if (version.isMinVersion(currentVersion)) {
                AppVersionResult.ForceUpdate
            } else {
                // The date is saved only here, so later calls on the same day skip the network.
                coreDataSource.updateLastCheckVersionDate(Calendar.getInstance().time)
                AppVersionResult.NoUpdate
            }
        } catch (e: Throwable) {
            // Network, parse and number errors are logged, and execution falls through to
            // NoUpdate.
            Logger.d(e)
        }
        return AppVersionResult.NoUpdate
    }

    fun isCheckedToday(): Boolean {
        val today = Calendar.getInstance()
        val savedDay = Calendar.getInstance().apply {
            time = coreDataSource.lastCheckVersionDate
        }
        // Compares only the day of year, using fresh Calendar instances in the default time zone
        // for both dates.
        return savedDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    companion object
}
