/*
 * Pairs a list of key-to-symbol codes with a flag, passing the list through ListUtils.copyOrEmpty
 * in the copy constructor and comparing and hashing both fields.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class KeyToSymbolFilter : Serializable {

    var keyToSymbols: List<String> = ArrayList()
    var isContainKeyToSymbols = false

    constructor()

    constructor(other: KeyToSymbolFilter) : this() {
        keyToSymbols = ListUtils.copyOrEmpty(other.keyToSymbols)
        isContainKeyToSymbols = other.isContainKeyToSymbols
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || KeyToSymbolFilter::class.java != other?.javaClass) return false
        val that = other as KeyToSymbolFilter
        // The boolean is checked first, so differing flags skip the list comparison; a swapped
        // list order still makes two filters unequal.
        return !(isContainKeyToSymbols != that.isContainKeyToSymbols
                || keyToSymbols != that.keyToSymbols)
    }

    override fun hashCode(): Int {
        return Objects.hash(keyToSymbols, isContainKeyToSymbols)
    }
}
