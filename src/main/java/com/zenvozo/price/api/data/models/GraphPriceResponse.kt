/*
 * Raw graph point as received, with the price still kept as text.
 */
package com.zenvozo.price.api.data.models

data class GraphPriceResponse(
    val date: String,
    val id: String,
    val price: String
)
