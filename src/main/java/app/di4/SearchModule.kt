package app.di4

import android.content.Context
import app.di2.Providers
import app.diamonds.repository.UploadHistoryApi
import app.diamonds.search2.DiamondFormValuesLoader
import app.sdk.SdkConfig
import diamonds.service.DiamondUpdateService
import userinfo.UserInfoProvider

/**
 * The diamond search area's provider object, written from its callers (provide… members) over the
 * wiring of SearchModule.java (out of the build). DIA part 3 (issue 17) adds the member its
 * screens call; DIA part 1 (issue 11) adds the search members.
 */
object SearchModule {

    /** The seller's uploads and listings service (upload status and history, delete, refresh). */
    @JvmStatic
    fun provideDiamondsNetworkServiceV2(context: Context): UploadHistoryApi =
        DiamondUpdateService.getOrCreate(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))!!

    /** The upload form's option lists (shapes, colours, clarities …) from the app's form values. */
    @JvmStatic
    fun provideLoadDiamondUploadValuesUseCase(context: Context): DiamondFormValuesLoader =
        DiamondFormValuesLoader(Providers.provideSyncTask(context))
}
