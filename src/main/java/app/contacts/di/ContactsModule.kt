/*
 * Builds the contacts feature's objects by hand from a Context. Remote sources combine an
 * authorized Retrofit, the SDK config access and a media uploader. The local source wraps the
 * contacts database, and the use cases are assembled from these sources. Every function here
 * constructs new instances on each call and nothing is cached in this object, so two callers get
 * separate repositories and API clients.
 */
package app.contacts.di

import android.content.Context
import app.contacts2.ContactFileUploader
import app.contacts2.ContactsGateway
import app.contacts2.ContactsRepository
import app.contacts2.RemoteContactsDataSource
import app.contacts3.ContactsRepository as LocalContactsDataSource
import app.contacts3.ContactsRepositoryImpl as LocalContactsDataSourceImpl
import app.contacts4.ContactsMediaDataSourceImpl
import app.contacts4.ContactsRepository as RemoteContactsDataSourceImpl
import app.contacts.domain.ContactEventConverter
import app.contacts.domain.ContactEventsSorter
import app.contacts.domain.ContactSearchUseCaseHolder
import app.contacts.domain.ContactTasksUseCase
import app.contacts.domain.ContactsLiveDataProvider
import app.contacts.domain.FetchContactEventsUseCase
import app.contacts.domain.ShareContactsUseCase
import app.contacts.domain.UpdateContactEventUseCase
import app.sdk.SdkConfig
import com.zenvozo.contacts.api.data.local.ContactsDatabase
import di.RepositoryModule
import json.GsonProvider
import userinfo.UserInfoProvider

internal object ContactsModule {

    /**
     * Builds the remote source on the authorized Retrofit, and its uploader comes from
     * provideMediaApi, so each call also requests the media Retrofit.
     */
    fun provideContactsApi(context: Context): RemoteContactsDataSource {
        val retrofit = UserInfoProvider.provideAuthorizedRetrofit(context)
        val baseUrlProvider = SdkConfig.getConfigAccess(context)
        val fileUploader = provideMediaApi(context)
        return RemoteContactsDataSourceImpl(retrofit, baseUrlProvider, fileUploader)
    }

    /**
     * Delegates to ContactsDatabase.getDatabase, so whether the database instance is shared is
     * decided there and not here.
     */
    fun provideContactsDatabase(context: Context): ContactsDatabase {
        return ContactsDatabase.getDatabase(context)
    }

    fun provideContactsLocalSource(context: Context): LocalContactsDataSource {
        return LocalContactsDataSourceImpl(provideContactsDatabase(context))
    }

    /**
     * Uses the media-specific authorized Retrofit rather than the one in provideContactsApi,
     * paired with the same SDK config access.
     */
    fun provideMediaApi(context: Context): ContactFileUploader {
        val retrofit = UserInfoProvider.provideAuthorizedMediaRetrofit(context)
        val baseUrlProvider = SdkConfig.getConfigAccess(context)
        return ContactsMediaDataSourceImpl(retrofit, baseUrlProvider)
    }

    /**
     * Each call builds a new repository and passes it to SdkConfig.registerLogInLogOutObserver, so
     * repeated calls register separate instances; keep the returned object if one registration is
     * wanted.
     */
    fun provideContactsRepository(context: Context): ContactsGateway {
        val repository =
            ContactsRepository(provideContactsApi(context), provideContactsLocalSource(context))
        SdkConfig.registerLogInLogOutObserver(repository)
        return repository
    }

    fun provideContactsUseCase(context: Context): ContactSearchUseCaseHolder {
        return ContactSearchUseCaseHolder(provideContactsRepository(context))
    }

    /**
     * Builds a ContactEventConverter on GsonProvider's Gson, and the fetch, task and update use
     * cases below each get their own converter.
     */
    fun provideGsonMapper(): ContactEventConverter {
        return ContactEventConverter(GsonProvider.provideGson())
    }

    fun provideDefaultMapper(): ContactEventsSorter {
        return ContactEventsSorter()
    }

    fun provideContactsDataSource(context: Context): FetchContactEventsUseCase {
        return FetchContactEventsUseCase(provideContactsApi(context), provideGsonMapper())
    }

    /**
     * Takes both the converter and the sorter, unlike the fetch and update use cases, which take
     * only the converter.
     */
    fun provideContactsSyncUseCase(context: Context): ContactTasksUseCase {
        return ContactTasksUseCase(provideContactsApi(context), provideGsonMapper(), provideDefaultMapper())
    }

    /**
     * Like provideContactsUseCase, this builds a repository of its own and so adds its own
     * observer registration.
     */
    fun provideContactsSearchUseCase(context: Context): ContactsLiveDataProvider {
        return ContactsLiveDataProvider(provideContactsRepository(context))
    }

    /**
     * Draws on RepositoryModule instead of the contacts sources built in this object.
     */
    fun provideContactsCacheSource(context: Context): ShareContactsUseCase {
        return ShareContactsUseCase(RepositoryModule.provideRepository(context))
    }

    fun provideContactsSyncSource(context: Context): UpdateContactEventUseCase {
        return UpdateContactEventUseCase(provideContactsApi(context), provideGsonMapper())
    }
}
