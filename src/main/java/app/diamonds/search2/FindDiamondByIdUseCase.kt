/*
 * Finds one diamond by id and attaches its media. The diamond lookup, with its fallback to a
 * MyListing search and the diamond mapper, and the media lookup are both subscribed on the io
 * scheduler. They are then zipped so DiamondMediaMerger runs once both have produced a value, and
 * a failure of either fails the result.
 */
package app.diamonds.search2

import api.response.SingleResponse
import app.diamonds.repository.ExtendedDiamondsApi
import app.diamonds.search.SearchProvider
import com.zenvozo.diamonds.api.data.models.Diamond
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class FindDiamondByIdUseCase(
        private val isMatchedPairSearch: Boolean,
        private val diamondsRepository: ExtendedDiamondsApi,
        private val diamondMapperFunction: Function<Diamond, Diamond>,
        private val regularDiamondsUseCase: SearchDiamondsUseCase3,
        private val loadDiamondMediaUseCase: DiamondMediaUrlResolver,
        private val diamondSearchProvider: SearchProvider,
) : BaseDiamondByIdUseCase(diamondsRepository) {

    override fun findDiamond(diamondId: Int, accessCode: Int): Single<SingleResponse<Diamond>> {
        // Matched-pair searches use getDiamond, others getDiamondByAccessCode; in both, an access
        // code of 0 is sent as null.
        val single = if (isMatchedPairSearch) {
            diamondsRepository.getDiamond(
                    diamondId,
                    if (accessCode != 0) accessCode else null)
        } else {
            diamondsRepository.getDiamondByAccessCode(
                    diamondId,
                    if (accessCode != 0) accessCode else null)
        }

        val single1 = loadDiamondMediaUseCase
                .apply(MediaSizeRequest(diamondId, true, ArrayList()))
                .subscribeOn(Schedulers.io())

        // Falls back to the user's own listing when the diamond is not found directly
        val single2 = single.flatMap { diamondBaseResponse ->
            if (diamondBaseResponse.getData() == null) {
                // The fallback asks for a single id with searchType MyListing, and
                // MyListingDiamondExtractor keeps only the first diamond of the returned page.
                val diamondSearch = diamondSearchProvider.emptySearch()
                diamondSearch.filter.diamondIDs = listOf(diamondId)
                diamondSearch.searchType = "MyListing"
                val single5 = regularDiamondsUseCase
                        .fetch(diamondSearch)
                single5.map(MyListingDiamondExtractor)
            } else {
                Single.just<SingleResponse<Diamond>>(diamondBaseResponse)
            }
        }.map { diamondBaseResponse ->
            if (diamondBaseResponse.getData() != null) {
                // The mapper runs only on found data, so a response that is still empty after the
                // fallback reaches the merger unchanged.
                diamondBaseResponse.setData(diamondMapperFunction.apply(diamondBaseResponse.getData()!!))
            }
            diamondBaseResponse
        }.subscribeOn(Schedulers.io())

        val single4 = Single.zip(single1, single2, DiamondMediaMerger)
        return single4
    }
}
