/*
 * Holds two private boolean flags for instant inventory, with a copy constructor and equality and
 * hashing over both.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class InstantInventoryFilter : Serializable {
    private var isFilled = false
    private var onlyWithImages = false

    /**
     * Delegates to the no-arg constructor first, which leaves both flags false before they are
     * overwritten from the source.
     */
    constructor(instantInventory: InstantInventoryFilter) : this() {
        isFilled = instantInventory.isFilled
        onlyWithImages = instantInventory.onlyWithImages
    }

    constructor()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || InstantInventoryFilter::class.java != other?.javaClass) return false
        val that = other as InstantInventoryFilter
        return !(isFilled != that.isFilled || onlyWithImages != that.onlyWithImages)
    }

    override fun hashCode(): Int {
        return Objects.hash(isFilled, onlyWithImages)
    }
}
