/*
 * Serializable wrapper that nests a single PriceChanges under a prices field.
 */
package com.zenvozo.price.api.data.models

import java.io.Serializable

class PriceChangesHolder(
    val prices: PriceChanges
) : Serializable
