/*
 * Builds the share network service by handing an authorized Retrofit, a config access and an
 * ItemAnalyticService to a ShareService, then wrapping it in a ShareNetworkServiceDelegate. The
 * analytic service gets its own authorized Retrofit from UserInfoProvider.
 */
package di

import android.content.Context

import app.sdk.SdkConfig

import app.share.ShareNetworkService
import app.share.ShareNetworkServiceDelegate

import app.sharing.network.ItemAnalyticService
import app.sharing.network.ShareService

import userinfo.UserInfoProvider

object RepositoryModule {

    @JvmStatic
    fun provideRepository(context: Context): ShareNetworkService {
        return ShareNetworkServiceDelegate(buildRepository(context))
    }

    private fun buildRepository(context: Context): ShareNetworkService {
        val retrofit = UserInfoProvider.provideAuthorizedRetrofit(context)
        val baseUrlProvider = SdkConfig.getConfigAccess(context)
        val analyticRetrofit = UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context)
        // A second config access is fetched for the analytic service from the same context.
        val secondBaseUrlProvider = SdkConfig.getConfigAccess(context)
        val analyticService = ItemAnalyticService(analyticRetrofit, secondBaseUrlProvider)
        return ShareService(retrofit, baseUrlProvider, analyticService)
    }

}
