package usecase

import app.diamonds.search2.SearchDiamondsUseCase3
import com.zenvozo.diamonds.api.data.models.DiamondSearchMatches
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single

/**
 * The quick search by a lab report number (written from its callers: QuickSearchViewModel). The
 * search matches the number against certificate and stock numbers; the diamonds whose certificate
 * number is the one asked for are the found ones, the others (matched by stock number) the similar
 * ones. The answer is a one-element list, as the view model reads it.
 */
class QuickSearchUseCase(
    private val searchDiamondsUseCase: SearchDiamondsUseCase3,
) {
    fun execute(diamondSearch: DiamondSearch): Single<List<DiamondSearchMatches>> {
        val numbers = diamondSearch.filter.labReportNumbers.orEmpty()
        return searchDiamondsUseCase.fetch(diamondSearch).map { response ->
            val (found, similar) = response.data.diamonds.partition { diamond ->
                numbers.any { it.equals(diamond.certificateNumber, ignoreCase = true) }
            }
            listOf(DiamondSearchMatches(found, similar))
        }
    }
}
