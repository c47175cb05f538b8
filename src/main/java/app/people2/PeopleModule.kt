/*
 * Builds the people and member-directory objects by hand: each function takes an Android Context
 * and assembles its result from the module's other providers plus UserInfoProvider, SdkConfig and
 * Providers. The module holds no fields, so every call walks its chain again; for example,
 * provideSavedSearchUseCase calls provideAuthorizedApi anew, and any reuse of instances is left to
 * getDatabase and the getValue factories. The three network clients are created from an authorized
 * Retrofit and SdkConfig's config access, then registered with SdkConfig as environment observers.
 * Repository-backed actions all go through provideSavedSearchRepository, which combines the
 * database-backed local store, the search client and the current user's information.
 */
package app.people2

import android.content.Context
import api.ixdetix.FeedbackService as FeedbackClient
import api.ixdetix.JewelryCountClient
import api.ixdetix.JewelryCountRepository
import api.ixdetix.IxdeTixClient
import app.core.startup.SingleTask
import app.di2.Providers
import app.people.defaults.DefaultPersonDefaults
import app.people.defaults.IndiaPersonDefaults
import app.people.defaults.PersonDefaults
import app.sdk.SdkConfig
import com.zenvozo.people.api.data.local.PeopleDatabase
import com.zenvozo.people.api.data.models.CompanyFilterOptions
import feedback2.FeedbackService
import feedback2.FeedbackSubmitApi
import feedback2.MemberSearchApi
import feedback2.PeopleLocalStoreImpl
import feedback2.PeopleRepository
import feedback2.PeopleService
import json.GsonProvider
import people.search.AccountFetchAction
import people.search.AccountNetworkSource
import people.search.AccountWithCompanyAction
import people.search.BlockingFormValuesLoader
import people.search.EndorsementLoader
import people.search.FormValuesLoader
import people.search.LoadFullCompanyDetailsUseCase
import people.search.PeopleSearchPagerFactory
import people.search.ProfileImageUploader
import people.search.RatingReasonsUseCase
import people.search.RequestFeedbackNEndorsementUseCase
import people.search.SearchMembersPager
import people.search.SearchMembersUseCase
import userinfo.UserInfoProvider

object PeopleModule {

    /**
     * Delegates to PeopleDatabase.getDatabase; whether calls share one database instance is
     * decided there, not here.
     */
    fun providePeopleDatabase(context: Context): PeopleDatabase {
        return PeopleDatabase.getDatabase(context)
    }

    /**
     * Builds the search pager factory from the authorized feedback client and the people database.
     */
    fun provideLocalUserRepository(context: Context): PeopleSearchPagerFactory {
        return PeopleSearchPagerFactory(
            provideAuthorizedApi(context),
            providePeopleDatabase(context)
        )
    }

    @JvmStatic
    fun provideFormValuesAction(context: Context): SingleTask<CompanyFilterOptions> {
        // The sync task from Providers is handed to the loader together with the Context.
        val task = Providers.provideSyncTask(context)
        return FormValuesLoader(task, context)
    }

    @JvmStatic
    fun provideFormValuesUseCase(context: Context): BlockingFormValuesLoader {
        // Wraps the SingleTask from provideFormValuesAction, so each call also builds a new
        // FormValuesLoader.
        return BlockingFormValuesLoader(provideFormValuesAction(context))
    }

    @JvmStatic
    fun provideDiamondsUseCase(context: Context): AccountFetchAction {
        // This provider and provideFilterUseCase wrap a repository from
        // provideSavedSearchRepository and differ only in the action type constructed.
        return AccountFetchAction(provideSavedSearchRepository(context))
    }

    @JvmStatic
    fun provideFilterUseCase(context: Context): AccountWithCompanyAction {
        return AccountWithCompanyAction(provideSavedSearchRepository(context))
    }

    @JvmStatic
    fun provideAuthorizedDataUseCase(context: Context): AccountNetworkSource {
        return AccountNetworkSource(provideAuthorizedApi(context))
    }

    @JvmStatic
    fun provideFormValuesRequest(context: Context): EndorsementLoader {
        return EndorsementLoader(Providers.provideSyncTask(context))
    }

    @JvmStatic
    fun provideProfileUseCase(context: Context): LoadFullCompanyDetailsUseCase {
        return LoadFullCompanyDetailsUseCase(
            provideAuthorizedApi(context),
            provideObdevoApi(context)
        )
    }

    @JvmStatic
    fun provideShapesUseCase(context: Context): RatingReasonsUseCase {
        return RatingReasonsUseCase(Providers.provideSyncTask(context))
    }

    fun provideObdevoApi(context: Context): JewelryCountRepository {
        // Uses the authorized Obdevo retrofit, not the one used by the member-directory and
        // feedback clients.
        val retrofit = UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context)

        // The client is registered with SdkConfig as an environment observer before being
        // returned.
        return JewelryCountClient.getValue(retrofit, SdkConfig.getConfigAccess(context)).also {
            SdkConfig.registerEnvironmentObserver(context, it)
        }
    }

    /**
     * The local store gets the database, SdkConfig's shared preferences, the Context and the Gson
     * from GsonProvider, and is exposed as FeedbackSubmitApi.
     */
    fun provideLocalRepository(context: Context): FeedbackSubmitApi {
        return PeopleLocalStoreImpl(
            providePeopleDatabase(context),
            SdkConfig.getSharedPreferences(context),
            context,
            GsonProvider.provideGson()
        )
    }

    @JvmStatic
    fun provideSavedSearchRepository(context: Context): MemberSearchApi {
        // Arguments go in the order local store, search client, current user information.
        return PeopleRepository.getValue(
            provideLocalRepository(context),
            provideSearchApi(context),
            UserInfoProvider.provideCurrentUserInformation(context),
        )
    }

    fun provideAnalyticsTracker(context: Context): PersonDefaults {
        val userInfo = UserInfoProvider.provideCurrentUserInformation(context)

        // isIndia() is checked on every call, so the choice follows whichever user is current at
        // that moment.
        return when {
            userInfo.isIndia() -> {
                IndiaPersonDefaults()
            }

            else -> {
                DefaultPersonDefaults()
            }
        }
    }

    fun provideSearchApi(context: Context): PeopleService {
        val retrofit = UserInfoProvider.provideAuthorizedRetrofit(context)

        // Same registration step as provideObdevoApi, but built on the plain authorized Retrofit.
        return IxdeTixClient.getValue(retrofit, SdkConfig.getConfigAccess(context)).also {
            SdkConfig.registerEnvironmentObserver(context, it)
        }
    }

    @JvmStatic
    fun provideAuthorizedApi(context: Context): FeedbackService {
        val retrofit = UserInfoProvider.provideAuthorizedRetrofit(context)

        // FeedbackClient is the import alias of api.ixdetix.FeedbackService; the value it returns
        // is typed as feedback2.FeedbackService.
        return FeedbackClient.getValue(retrofit, SdkConfig.getConfigAccess(context))
            .also {
            SdkConfig.registerEnvironmentObserver(context, it)
        }
    }

    @JvmStatic
    fun provideAccountUseCase(context: Context): RequestFeedbackNEndorsementUseCase {
        return RequestFeedbackNEndorsementUseCase(provideAuthorizedApi(context))
    }

    fun provideFiltersUseCase(context: Context): SearchMembersUseCase {
        return SearchMembersUseCase(provideAuthorizedApi(context))
    }

    @JvmStatic
    fun provideSavedSearchUseCase(context: Context): SearchMembersPager {
        // Chains a SearchMembersUseCase over the authorized feedback client into a pager.
        return SearchMembersPager(provideFiltersUseCase(context))
    }

    @JvmStatic
    fun provideSavedSearchFiltersUseCase(context: Context): ProfileImageUploader {
        // Combines the search client with the current user's information.
        return ProfileImageUploader(
            provideSearchApi(context), UserInfoProvider.provideCurrentUserInformation(context)
        )
    }
}
