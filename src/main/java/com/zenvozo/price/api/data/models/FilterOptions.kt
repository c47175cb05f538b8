/*
 * Lists selectable colors, clarities and shapes, plus replaceable zenvoZoPercentage settings.
 */
package com.zenvozo.price.api.data.models

class FilterOptions(
    val colors: List<String>,
    val clarities: List<String>,
    val shapes: List<String>,
    var zenvoZoPercentage: PercentageSettings
)
