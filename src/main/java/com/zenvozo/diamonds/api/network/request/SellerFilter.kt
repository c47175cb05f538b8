/*
 * Serializable seller filter with vendor stock numbers, group sellers, a rating, seller IDs and a
 * sellers list. The sellerIDs setter keeps isSpecificGroupsSellers in step with the IDs. The copy
 * constructor turns null lists and sets into empty ones and starts sellers as a new empty list.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.Objects

class SellerFilter() : Serializable {
    var vendorStockNumbers: List<@JvmSuppressWildcards String>? = emptyList()
        set(value) {
            // A non-null empty list is replaced by emptyList(), and null is stored as null.
            field = if (value != null && value.isEmpty()) emptyList() else value
        }
    private var groupsSellers: List<@JvmSuppressWildcards String>? = emptyList()
    var rating: Int? = null
    var isSpecificGroupsSellers: Boolean = false
    var sellerIDs: Set<@JvmSuppressWildcards Int>? = emptySet()
        set(value) {
            field = value
            // Example: setOf(7) makes the flag true, while null or an empty set makes it false.
            isSpecificGroupsSellers = !value.isNullOrEmpty()
        }

    var sellers: List<Any> = ArrayList()

    constructor(other: SellerFilter) : this() {
        vendorStockNumbers = other.vendorStockNumbers ?: emptyList()
        groupsSellers = other.groupsSellers ?: emptyList()
        ListUtils.copyOrEmpty(other.groupsSellers)
        rating = other.rating
        // This copied flag is overwritten on the next line, because the sellerIDs setter
        // recomputes it from the copied IDs.
        isSpecificGroupsSellers = other.isSpecificGroupsSellers
        sellerIDs =
            if (other.sellerIDs.isNullOrEmpty()) emptySet() else other.sellerIDs?.let { HashSet(it) }
        // sellers is not carried over, so a copy of a filter that has sellers is not equal to it.
        sellers = ArrayList()
    }

    /**
     * All six fields must match, sellers included.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (null == obj || this@SellerFilter.javaClass != obj.javaClass) return false
        val other = obj as SellerFilter
        return !(isSpecificGroupsSellers != other.isSpecificGroupsSellers ||
                vendorStockNumbers != other.vendorStockNumbers ||
                groupsSellers != other.groupsSellers ||
                rating != other.rating ||
                sellerIDs != other.sellerIDs ||
                sellers != other.sellers)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            vendorStockNumbers,
            groupsSellers,
            rating,
            isSpecificGroupsSellers,
            sellerIDs,
            sellers
        )
    }
}
