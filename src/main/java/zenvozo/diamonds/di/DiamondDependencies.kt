/*
 * Builds the jewelry and diamond services, repositories and use cases from an Android Context, one
 * factory function per object. Nothing is cached in the object, so each call constructs new
 * instances of every class it names directly. Most use case factories wrap
 * createDiamondDetailsRepository, which in turn builds a fresh JewelryService2Impl, upload service
 * and JewelryServiceImpl. The search provider is chosen from the current user's information when
 * the provider is created.
 */
package zenvozo.diamonds.di

import android.content.Context
import app.jewelry.JewelryService2
import app.jewelry.JewelryService2Impl
import app.jewelry.JewelryServiceImpl
import app.jewelry.JewelryUploadImageService
import app.jewelry.JewelryUploadImageServiceImpl
import app.sdk.SdkConfig
import app.gartanix.di.GartaNixProviders
import io.reactivex.functions.Function
import jewelry.JewelryRepository
import jewelry.JewelryRepositoryImpl
import jewelry.provider.DefaultJewelrySearchProvider
import jewelry.provider.JewelrySearchProvider
import jewelry.provider.LegacyJewelrySearchProvider
import jewelry2.JewelryDetailsLoader
import jewelry2.JewelryDetailsUseCase
import jewelry2.JewelryDictionarySupplier
import jewelry2.JewelryDocumentUploader
import jewelry2.DocumentUploader
import jewelry2.JewelryItemDetailsMapper
import jewelry2.JewelryItemsMapper
import jewelry2.JewelryItemsUseCase
import jewelry2.JewelryMapper
import jewelry2.JewelryPhotoUrlSigner
import jewelry2.JewelrySearchInteractor
import jewelry2.JewelryUrlTypesLoader
import jewelry2.LayoutChangeLoadSaveUseCase
import jewelry2.LoadDeliveryLocationsFormValuesUseCase
import jewelry2.LoadShortJewelryUseCase
import jewelry2.MaintenanceStateSupplier
import app.jewelry4.Jewelry
import app.jewelry4.LotDetails
import userinfo.UserInfoProvider
import json.GsonProvider

object DiamondDependencies {
    /**
     * JvmStatic lets Java call this as a static method; the factories without it must be reached
     * from Java through DiamondDependencies.INSTANCE.
     */
    @JvmStatic
    fun createMediaLinkSignerMapper(context: Context): JewelryItemDetailsMapper {
        return JewelryItemDetailsMapper(
            UserInfoProvider.provideMediaLinkSignerMapper(
                context
            )
        )
    }

    @JvmStatic
    fun createMediaLinkSigner(context: Context): JewelryService2 {
        // The service gets the Retrofit from UserInfoProvider.getRetrofit together with the SDK
        // config access.
        val diamondloader = JewelryService2Impl.newInstance(
            UserInfoProvider.getRetrofit(
                context
            ), SdkConfig.getConfigAccess(context)
        )
        // Each call registers its own new instance with SdkConfig as an environment observer. This
        // includes every call made indirectly through createDiamondDetailsRepository.
        SdkConfig.registerEnvironmentObserver(
            context,
            diamondloader
        )
        return diamondloader
    }

    @JvmStatic
    fun createDiamondDetailsRepository(context: Context): JewelryRepositoryImpl {
        // The repository combines three collaborators, all rebuilt on every call, so each use case
        // built below receives its own repository and services.
        return JewelryRepositoryImpl(
            createMediaLinkSigner(context),
            createBarcodeScanner(context),
            createDiamondSourceLoader(context)
        )
    }

    @JvmStatic
    fun createJewelryDetailsSource(context: Context): LayoutChangeLoadSaveUseCase {
        return LayoutChangeLoadSaveUseCase(SdkConfig.getSharedPreferences(context))
    }

    @JvmStatic
    fun createDiamondListDataSource(context: Context): MaintenanceStateSupplier {
        return MaintenanceStateSupplier(createDiamondDetailsRepository(context))
    }

    @JvmStatic
    fun createJewelryListDataSource(context: Context): JewelryDetailsUseCase {
        // Pairs the full JewelryDetailsLoader graph with a new JewelryMapper.
        return JewelryDetailsUseCase(createDiamondMapper(context), JewelryMapper())
    }

    fun createDiamondRepository(context: Context): JewelrySearchInteractor {
        return JewelrySearchInteractor(
            createDiamondDetailsRepository(context),
            createDiamondCache(context)
        )
    }

    fun createDiamondSourceLoader(context: Context): JewelryServiceImpl {
        // Unlike createMediaLinkSigner, this service is built on the authorized Retrofit from
        // provideAuthorizedZenvoZoObdevoRetrofit.
        return JewelryServiceImpl(
            UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context),
            SdkConfig.getConfigAccess(context)
        )
    }

    fun createMediaLinkSignerFactory(context: Context): JewelryPhotoUrlSigner {
        return JewelryPhotoUrlSigner(
            UserInfoProvider.provideMediaLinkSignerMapper(
                context
            )
        )
    }

    fun createMediaLinkSignerAdapter(context: Context): JewelryItemsMapper {
        return JewelryItemsMapper(
            createMediaLinkSignerFactory(context)
        )
    }

    fun createRepositoryAdapter(context: Context): JewelryRepository {
        // Returns the same construction as createDiamondDetailsRepository, only typed as the
        // JewelryRepository interface.
        return createDiamondDetailsRepository(context)
    }

    // The search provider depends on a flag of the current user
    fun createDiamondCache(context: Context): JewelrySearchProvider {
        // Users in India get the default provider (India as ships-from and delivery location);
        // everyone else falls back to the legacy one.
        return if (UserInfoProvider.provideCurrentUserInformation(context).isIndia()) {
            // The user flag is read once, at creation time. A provider already handed out keeps
            // its type even if the current user's information changes later.
            DefaultJewelrySearchProvider()
        } else {
            LegacyJewelrySearchProvider()
        }
    }

    fun createBarcodeScanner(context: Context): JewelryUploadImageService {
        // The upload service is given the shared Gson from GsonProvider and the SDK config access.
        return JewelryUploadImageServiceImpl(
            GsonProvider.provideGson(),
            SdkConfig.getConfigAccess(context)
        )
    }

    fun createDiamondLoader(context: Context): LoadDeliveryLocationsFormValuesUseCase {
        return LoadDeliveryLocationsFormValuesUseCase(createDiamondDetailsRepository(context))
    }

    fun createDiamondSaver(context: Context): JewelryDictionarySupplier {
        return JewelryDictionarySupplier(createDiamondDetailsRepository(context))
    }

    fun createDiamondMapper(context: Context): JewelryDetailsLoader {
        // The loader needs the repository, the media link signer mapper, a trade task and the
        // current user's information; all four are fetched anew on each call.
        return JewelryDetailsLoader(
            createDiamondDetailsRepository(context),
            UserInfoProvider.provideMediaLinkSignerMapper(context),
            GartaNixProviders.createTradeTask(context),
            UserInfoProvider.provideCurrentUserInformation(context)
        )
    }

    fun createJewelryMapper(context: Context): LoadShortJewelryUseCase {
        // The JewelryMapper is passed here as an RxJava Function from Jewelry to LotDetails.
        return LoadShortJewelryUseCase(createDiamondMapper(context), createDiamondValidator())
    }

    fun createJewelrySaver(context: Context): JewelryUrlTypesLoader {
        return JewelryUrlTypesLoader(createDiamondDetailsRepository(context))
    }

    fun createDiamondPresenter(context: Context): JewelryItemsUseCase {
        // Combines the repository, via createRepositoryAdapter, with an items mapper that signs
        // photo URLs through JewelryPhotoUrlSigner.
        return JewelryItemsUseCase(
            createRepositoryAdapter(context),
            createMediaLinkSignerAdapter(context)
        )
    }

    /**
     * JewelryMapper is returned as an RxJava Function, so callers can use it directly in map
     * operators on Jewelry streams.
     */
    fun createDiamondValidator(): Function<Jewelry, LotDetails> {
        return JewelryMapper()
    }

    fun createDiamondInteractor(context: Context): DocumentUploader {
        return DocumentUploader(createDiamondDetailsRepository(context))
    }

    fun createJewelryInteractor(context: Context): JewelryDocumentUploader {
        return JewelryDocumentUploader(
            createDiamondDetailsRepository(context),
            UserInfoProvider.provideMediaLinkSignerMapper(context),
            UserInfoProvider.provideCurrentUserInformation(context)
        )
    }
}
