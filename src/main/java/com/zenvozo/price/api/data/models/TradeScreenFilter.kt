/*
 * Saved filter entry pairing a numeric saveID with its name, Serializable.
 */
package com.zenvozo.price.api.data.models

import java.io.Serializable

data class TradeScreenFilter(
    val saveID: Int,
    val name: String
) : Serializable
