/*
 * Wires the Intercom support objects by hand from a Context. provideFeedbackApi builds the session
 * manager from the hash-code store and the current user information. The store wraps shared
 * preferences and an Intercom client, and that client sits over the authorized Retrofit and the
 * config access. Every call constructs a new client and store.
 */
package feedback.di

import android.content.Context
import app.sdk.SdkConfig
import app.support.IntercomSessionManager
import userinfo.UserInfoProvider
import intercom.api.IntercomClient
import intercom.api.UserHashSource
import support.intercom.IntercomHashcodeSource
import support.intercom.IntercomHashcodeStore

object FeedbackModule {

    fun provideFeedbackRepository(context: Context): IntercomHashcodeSource =
        IntercomHashcodeStore(
            SdkConfig.getSharedPreferences(context),
            provideFeedbackRetrofitService(context)
        )
    
    fun provideFeedbackRetrofitService(context: Context): UserHashSource {
        val intercomRetrofitClient =
            IntercomClient(
                UserInfoProvider.provideAuthorizedRetrofit(context),
                SdkConfig.getConfigAccess(context)
            )
        // The client is registered as an environment observer, and each call registers another
        // one.
        SdkConfig.registerEnvironmentObserver(context, intercomRetrofitClient)
        return intercomRetrofitClient
    }

    @JvmStatic
    fun provideFeedbackApi(context: Context): IntercomSessionManager {
        val sessionManager = IntercomSessionManager.getValue(
            provideFeedbackRepository(context),
            UserInfoProvider.provideCurrentUserInformation(context)
        )
        // The session manager is registered as a log-in/log-out observer on every call.
        SdkConfig.registerLogInLogOutObserver(sessionManager)
        return sessionManager
    }
}
