/*
 * Wraps the list of saved trade-screen filters as one Serializable object.
 */
package com.zenvozo.price.api.data.models

import java.io.Serializable

data class TradeScreenFiltersResponse(
    val savedFilterNames: List<TradeScreenFilter>
) : Serializable
