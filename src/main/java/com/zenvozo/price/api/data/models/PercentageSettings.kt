/*
 * Groups percentage labels with a default selected index and a density flag.
 */
package com.zenvozo.price.api.data.models

class PercentageSettings(
    var zenvoZoPercentage: List<String>,
    val defaultSelectedPercentIndex: Int,
    val isDensePercentage: Boolean
)
