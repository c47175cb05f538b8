/*
 * Request parameters selecting a graph by clarity, color, shape and size bounds.
 */
package com.zenvozo.price.api.data.models

data class GraphDataRequest(
    val clarity: String,
    val color: String,
    val shape: String,
    val lowSize: Double,
    val highSize: Double
)
