/*
 * Serializable batch of price rows for one shape, with an optional date range, a publish date and
 * a change count.
 */
package com.zenvozo.price.api.data.models

import java.io.Serializable
import java.util.Date

class PriceChanges(
    val shape: String,
    val priceChangesDateFrom: Date?,
    val priceChangesDateTo: Date?,
    val publishDate: String?,
    val numberOfPriceChanges: Int,
    val prices: List<DiamondPrice>
) : Serializable
