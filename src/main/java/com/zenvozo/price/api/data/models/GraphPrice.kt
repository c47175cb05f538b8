/*
 * One graph point holding a display date, an identifier and a numeric price.
 */
package com.zenvozo.price.api.data.models

data class GraphPrice(
    val date: String,
    val id: String,
    val price: Double
)
