/*
 * Read-only inventory totals. Every value defaults to zero, so an empty result needs no arguments.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class InventoryTotals(
    val totalDiamondCount: Int = 0,
    val totalValue: Double = 0.0,
    val averagePricePerCarat: Double = 0.0,
    val averageDiscount: Double = 0.0,
    val totalCarats: Double = 0.0,
    val totalRecordsFounds: Int = 0
) : Serializable
