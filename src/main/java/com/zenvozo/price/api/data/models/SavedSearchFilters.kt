/*
 * Keeps a loaded DiamondSearch with its per-size results; only the result list can be reassigned.
 */
package com.zenvozo.price.api.data.models

import com.zenvozo.diamonds.api.network.request.DiamondSearch
import java.io.Serializable

data class SavedSearchFilters(
    val loadedFilter: DiamondSearch,
    var resultsPerSize: List<PriceSearchResult.SizeGroupResult>
) : Serializable
