/*
 * Serializable pairing of a saved DiamondItem with a DiamondPrice.
 */
package com.zenvozo.price.api.data.models

import java.io.Serializable

class SavedCalculationItem(
    val savedCalculation: DiamondItem,
    val diamondPrice: DiamondPrice
) : Serializable
