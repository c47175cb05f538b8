/*
 * Describes a price grid with its shapes, colors, clarities, size settings and a two-level map of
 * summaries.
 */
package com.zenvozo.price.api.data.models

class PriceGrid(
    val shape: String,
    val isSpecificSize: Boolean,
    val sizeFrom: Double?,
    val sizeTo: Double?,
    val sizeGrids: List<String>?,
    val shapes: List<String>,
    val sizedCategories: SizeTable,
    val colors: List<String>,
    val clarities: List<String>,
    val colorClarityPrice: Map<String, Map<String, PriceSummary>>
) {
    /**
     * Price, discount and count statistics for one grid cell; every field is nullable and mutable.
     */
    class PriceSummary(
        var bestPrice: Double?,
        var bestDiscount: Double?,
        var averagePrice: Double?,
        var averageDiscount: Double?,
        var diamondsCount: Int?,
        var diamondsValue: Double?
    )
}
