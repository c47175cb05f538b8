/*
 * Serializable set of saved items under one currency symbol; the items compare by identity, not
 * content.
 */
package com.zenvozo.price.api.data.models

import java.io.Serializable

class SavedCalculations(
    val currencySymbol: String,
    val savedCalculations: Set<SavedCalculationItem>
) : Serializable
