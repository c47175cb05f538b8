/*
 * Pairs the round and pear price-change responses, each wrapped in a SingleResponse.
 */
package com.zenvozo.price.api.data.models

import api.response.SingleResponse

data class PriceListResponses(
    val roundPricesWithChanges: SingleResponse<PriceChangesHolder>,
    val pearPricesWithChanges: SingleResponse<PriceChangesHolder>
)
