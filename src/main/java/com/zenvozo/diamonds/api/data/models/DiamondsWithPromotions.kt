/*
 * Bundles search results and their totals with a separate response of promoted diamonds.
 */
package com.zenvozo.diamonds.api.data.models

import api.response.SingleResponse
import java.io.Serializable

class DiamondsWithPromotions(
    val diamondsWithAggregations: DiamondSearchResults,
    val promotedDiamonds: SingleResponse<PromotedDiamondsResult>
) : Serializable
