/*
 * Builds the ad request parameters for one key from the current user, the network type, the device
 * time zone and the app settings, then hands them to the ads service and returns the AdInfo it
 * yields. Optional values such as subscription package and country code are left out of the map
 * when null instead of being sent empty.
 */
package ads2

import ads.AdInfo
import android.content.Context
import app.account.CurrentUserInformation
import app.ads.AdsService
import network.NetworkUtils
import settings.AppSettings
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

class LoadAdsAction(
    private val context: Context,
    private val currentUserInformation: CurrentUserInformation,
    private val coreDataSource: AppSettings,
    private val adsRepository: AdsService
) {

    suspend fun buildParams(key : String): AdInfo {
        val parameters: MutableMap<String, String> = mutableMapOf()
        val type = NetworkUtils.getNetworkType(context)
        val netConn = if (type == "WIFI") "WIFI" else "CLR"

        parameters["key"] = key
        currentUserInformation.subscriptionPackage?.run {
            parameters["SubLevel"] = lowercase()
        }
        parameters["Primary"] = if (currentUserInformation.primaryAccount) {
            "1"
        } else {
            "0"
        }

        parameters["NetConn"] = netConn
        currentUserInformation.countryCode?.run {
            parameters["CLoc"] = this
        }
        parameters["clientOs"] = "Android"
        // The raw offset ignores daylight saving and is cut to whole hours, so UTC+5:30
        // (19,800,000 ms) sends "5".
        parameters["tz"] =
            TimeUnit.HOURS.convert(GregorianCalendar().timeZone.rawOffset.toLong(), TimeUnit.MILLISECONDS)
                .toString()
        // Any locale other than the three listed falls back to "HIN".
        parameters["RNLG"] = when (coreDataSource.currentLocale) {
            "zh_CN" -> "CHI"
            "zh_TW" -> "TRA"
            "en" -> "EN"
            else -> "HIN"
        }
        parameters["AppVersion"] = coreDataSource.currentAppVersion

        return adsRepository.fetchAds(parameters)
    }

}
