/*
 * Request values for graph data: one clarity, one color and a size range.
 */
package com.zenvozo.price.api.data.models

data class ZenvozoGraphDataRequest(
    val clarity: String,
    val color: String,
    val lowSize: Double,
    val highSize: Double,
)
