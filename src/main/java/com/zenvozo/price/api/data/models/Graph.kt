/*
 * Numeric price series for one clarity, color, shape and size range.
 */
package com.zenvozo.price.api.data.models

data class Graph(
    val clarity: String,
    val color: String,
    var prices: List<GraphPrice>,
    val highSize: Double,
    val lowSize: Double,
    val shape: String
)
