/*
 * Builds the dependencies for lead registration and auction loading and caches none of them, so
 * each call makes new objects. Auctions go through the authorized Retrofit, while form submissions
 * use a separate Retrofit on the fixed submissions base URL, wrapped in IntegrationService and
 * MarketingConsentSubmitter.
 */
package app.hubspot

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import userinfo.UserInfoProvider.provideAuthorizedRetrofit
import remote.AuctionsDataSource
import remote.AuctionsService
import remote.IntegrationService
import app.network.provideRetrofitBuilder
import app.sdk.SdkConfig
import app.ui2.LeadRegisterViewModel
import register.domain.LoadAuctionsAction
import register.domain.MarketingConsentSubmitter

object HubSpotProvider {

    private fun getHubSpotBaseUrl() = "https://api.hsforms.com/submissions/v3/"

    // Creates the API with the authorized Retrofit and keeps it in sync with environment changes
    @JvmStatic
    fun provideHubSpotApi(context: Context): AuctionsDataSource =
        AuctionsService.getValue(
            provideAuthorizedRetrofit(context),
            SdkConfig.getConfigAccess(context)
        ).also { api ->
            SdkConfig.registerEnvironmentObserver(context, api)
        }

    /**
     * The ViewModel is scoped to the activity, so the factory and its new data source only take
     * effect on the first call; later calls get the stored instance.
     */
    fun provideSubmissionViewModel(fragmentActivity: FragmentActivity): LeadRegisterViewModel {
        return ViewModelProvider(
            fragmentActivity, LeadRegisterViewModel.Factory(
                provideHubSpotDataSource(fragmentActivity),
                SdkConfig.getSessionProvider(fragmentActivity)
            )
        )[LeadRegisterViewModel::class.java]
    }

    /**
     * Each call also registers another environment observer through provideHubSpotApi.
     */
    fun provideSubmissionRepository(context: Context) = LoadAuctionsAction(
        provideHubSpotApi(context)
    )

    private fun provideHubSpotService(context: Context): IntegrationService {
        val retrofit = provideRetrofitBuilder(context).baseUrl(getHubSpotBaseUrl()).build()
        return IntegrationService(retrofit)
    }

    fun provideHubSpotDataSource(context: Context) = MarketingConsentSubmitter(
        provideHubSpotService(context)
    )
}
