/*
 * Pairs a regular search result with a promoted-diamonds response into one DiamondsWithPromotions,
 * with no conversion of either part.
 */
package app.diamonds.search2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.DiamondSearchResults
import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions
import com.zenvozo.diamonds.api.data.models.PromotedDiamondsResult

/**
 * Implemented as a function object so it can be passed directly as the combiner to Single.zip.
 */
internal object CombineDiamondsWithPromoted :
    (DiamondSearchResults, SingleResponse<PromotedDiamondsResult>) -> DiamondsWithPromotions {
    override fun invoke(
        diamondsWithAggregations: DiamondSearchResults,
        promotedDiamonds: SingleResponse<PromotedDiamondsResult>
    ) = DiamondsWithPromotions(diamondsWithAggregations, promotedDiamonds)
}
