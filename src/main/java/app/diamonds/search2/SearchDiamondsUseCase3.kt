/*
 * Runs a paged diamond search. The request first goes through the search mapper and is then sent
 * to the repository. Each short diamond in the reply is turned into a full diamond and passed
 * through the diamond mapper.
 */
package app.diamonds.search2

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import app.diamonds.repository.ExtendedDiamondsApi
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single
import io.reactivex.functions.Function

class SearchDiamondsUseCase3(
    private val diamondsRepository: ExtendedDiamondsApi,
    private val diamondMapperFunction: Function<Diamond, Diamond>,
    private val diamondSearchMapper: ValueToSingle<DiamondSearch, DiamondSearch>,
    private val shortDiamondToDiamondMapper: DiamondConverter
) : ValueToSingle<SingleResponse<DiamondPage>, DiamondSearch>{

    override fun fetch(request: DiamondSearch) : Single<SingleResponse<DiamondPage>> {
        // The repository call starts only after the mapped request is emitted, so a mapper error
        // ends the chain before any search is made.
        return diamondSearchMapper.fetch(request)
            .flatMap { diamondSearch ->
                diamondsRepository.searchDiamondsPage(diamondSearch)
                    .map {
                        // A new response is built so the page holds the converted diamonds, while
                        // the errors and pagination of the repository reply are passed on as they
                        // are.
                        SingleResponse<DiamondPage>().apply {
                            data = DiamondPage(
                                it.data.diamonds.map { diamond ->
                                    diamondMapperFunction.apply(
                                        shortDiamondToDiamondMapper.toDiamond(
                                            shortDiamond = diamond
                                        )
                                    )
                                }
                            )
                            errors = it.errors
                            pagination = it.pagination
                        }
                    }
            }
    }
}
