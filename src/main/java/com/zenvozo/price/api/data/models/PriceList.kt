/*
 * Price-list model whose fields all default to null, so callers fill only what they have; prices
 * sit in a two-level string-keyed map.
 */
package com.zenvozo.price.api.data.models

import android.util.Pair
import java.util.Date

class PriceList(
    val shape: String? = null,
    val size: Pair<Double, Double>? = null,
    val shapes: List<String>? = null,
    val sizedCategories: SizeTable? = null,
    val colors: List<String>? = null,
    val clarities: List<String>? = null,
    val colorClarityPrice: Map<String, Map<String, DiamondPrice>>? = null,
    val lastPriceListDate: Date? = null
)
