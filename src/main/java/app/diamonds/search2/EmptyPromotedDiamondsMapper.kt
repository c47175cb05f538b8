/*
 * Wraps a regular search result with a promoted-diamonds response whose diamonds list is empty, so
 * callers get the same shape whether or not promotions were fetched.
 */
package app.diamonds.search2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.DiamondSearchResults
import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions
import com.zenvozo.diamonds.api.data.models.PromotedDiamondsResult

internal object EmptyPromotedDiamondsMapper :
    (DiamondSearchResults) -> DiamondsWithPromotions {
    override fun invoke(diamondsWithAggregations: DiamondSearchResults) =
        DiamondsWithPromotions(
            diamondsWithAggregations,
            SingleResponse<PromotedDiamondsResult>().apply {
                // The empty list is assigned explicitly rather than left at the class default.
                data = PromotedDiamondsResult().apply {
                    diamonds = ArrayList()
                }
            }
        )
}
