/*
 * Runs one diamond page search as an RxJava Single: the request first passes through the search
 * mapper, then the repository reply is rebuilt with every short diamond converted and mapped in
 * order. Errors and pagination from that reply are copied across unchanged.
 */
package app.diamonds.search2

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import app.diamonds.repository.ExtendedDiamondsApi
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class SearchDiamondsUseCase(private val diamondsRepository: ExtendedDiamondsApi,
                            private val diamondMapperFunction: io.reactivex.functions.Function<Diamond,Diamond>,
                            private val diamondSearchMapper: ValueToSingle<DiamondSearch, DiamondSearch>,
                            private val shortDiamondToDiamondMapper: DiamondConverter): ValueToSingle<SingleResponse<DiamondPage>, DiamondSearch> {


    override fun fetch(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondPage>> {
        return diamondSearchMapper.fetch(diamondSearch).flatMap { diamondSearch ->
            diamondsRepository.searchDiamondsCount(diamondSearch).map {
                val diamondsForResponse: ArrayList<Diamond> = ArrayList()
                // Each entry goes through the converter before diamondMapperFunction, so the
                // function always receives a full Diamond; an exception thrown by either fails the
                // whole Single.
                for (shortDiamond in it.data.diamonds) {
                    val fullDiamond = shortDiamondToDiamondMapper.toDiamond(shortDiamond)
                    val diamond = diamondMapperFunction.apply(fullDiamond)
                    diamondsForResponse.add(diamond)
                }



                val diamondsResponse = SingleResponse<DiamondPage>()
                diamondsResponse.data = DiamondPage(diamondsForResponse)
                diamondsResponse.errors = it.errors
                diamondsResponse.pagination = it.pagination
                diamondsResponse
            }
        }.subscribeOn(Schedulers.io())
    }
}
