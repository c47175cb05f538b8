/*
 * Builds notification fetching and paging objects on top of one shared service-construction step.
 * Each provider calls createApiService, which reads the authorized Retrofit and the SDK
 * environment configuration, obtains a NotificationsServiceImpl through getInstance, and registers
 * that instance as an environment observer before returning it.
 */
package app.network.di

import android.content.Context
import userinfo.UserInfoProvider
import json.GsonProvider
import app.notifications.NotificationsService
import app.notifications.NotificationsServiceImpl
import app.sdk.SdkConfig
import notifications.NotificationsFetchUseCase
import notifications.NotificationsPager

object NetworkModule {
    
    fun provideApiRepository(context: Context): NotificationsFetchUseCase {
        // Each provider goes through createApiService, so the observer registration runs on every
        // provider call.
        return NotificationsFetchUseCase(createApiService(context))
    }
    
    fun provideGsonRepository(context: Context): NotificationsPager {
        // The pager also receives the shared Gson instance, presumably for decoding responses.
        return NotificationsPager(createApiService(context), GsonProvider.provideGson())
    }
    
    // Builds the service on the authorized Retrofit and keeps it in sync with environment changes.
    @JvmStatic
    fun createApiService(context: Context): NotificationsService {
        val retrofit = UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context)
        val environment = SdkConfig.getConfigAccess(context)
        // The observer is registered on the instance getInstance returns, and also hands that same
        // instance back to the caller.
        return NotificationsServiceImpl
            .getInstance(retrofit, environment)
            .also { SdkConfig.registerEnvironmentObserver(context, it) }
    }
}
