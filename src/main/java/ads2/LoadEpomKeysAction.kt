package ads2

import ads.EpomEnvironment
import advertising.local.BannerLocalDataSource
import api.agreement.AgreementRepository
import com.google.gson.Gson

class LoadEpomKeysAction private constructor(
    private val generalService: AgreementRepository,
    private val bannerLocalDataSource: BannerLocalDataSource,
    private val gson: Gson
) {

    private var epomKeys: List<EpomEnvironment>? = null


    /**
     * Returns the in-memory list only when it is set, stored keys are reported and force is
     * false; otherwise downloads, stores and returns the fresh list.
     */
    suspend fun execute(force : Boolean = false): List<EpomEnvironment> {
        if (epomKeys == null && bannerLocalDataSource.hasBannerKeys()) {
            epomKeys = bannerLocalDataSource.getBannerKeys()
        }

        if (epomKeys != null && bannerLocalDataSource.hasBannerKeys() && !force) {
            return epomKeys ?: emptyList()
        }

        val jsonArray = generalService.uploadFile("EpomKeys.json")
        val typeAndroid = EpomKeysTypeToken().type
        // Gson throws if the downloaded JSON is not a list of EpomEnvironment.
        val allEpomKeysEdit: List<EpomEnvironment> = gson.fromJson(jsonArray, typeAndroid)
        bannerLocalDataSource.saveBannerKeys(allEpomKeysEdit)
        epomKeys = bannerLocalDataSource.getBannerKeys()


        return allEpomKeysEdit
    }


    companion object {
        private var instance : LoadEpomKeysAction? = null

        /**
         * Returns the first instance ever created; arguments of later calls are ignored.
         */
        fun getOrCreate(
            generalService: AgreementRepository,
            bannerLocalDataSource: BannerLocalDataSource,
            gson: Gson
        ) : LoadEpomKeysAction = when(instance != null){
            true -> instance!!
            false -> {
                instance =  LoadEpomKeysAction(generalService, bannerLocalDataSource, gson)
                instance!!
            }
        }
    }
}
