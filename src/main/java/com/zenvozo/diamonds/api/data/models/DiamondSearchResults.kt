/*
 * Pairs one page of search results with aggregated inventory totals, each in its own
 * SingleResponse.
 */
package com.zenvozo.diamonds.api.data.models

import com.zenvozo.diamonds.api.network.request.DiamondPage
import api.response.SingleResponse
import java.io.Serializable

class DiamondSearchResults(
    val searchDiamondResponse: SingleResponse<DiamondPage>,
    val diamondSearchAggregations: SingleResponse<InventoryTotals>
) : Serializable
