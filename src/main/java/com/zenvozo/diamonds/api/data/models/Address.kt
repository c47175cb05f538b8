/*
 * Serializable postal address model that can be built from its parts, copied from another
 * instance, or created empty and filled through its properties. It renders a short form from city,
 * state and country, and a longer form that also leads with the first street line, both through
 * FormatStrings.joinNonEmptyVarargs.
 */
package com.zenvozo.diamonds.api.data.models

import com.zenvozo.core.utils.FormatStrings
import java.io.Serializable

class Address : Serializable {
    var zip: String? = null
    var country: String? = null
        get() = if (FormatStrings.isNullOrEmpty(field)) null else field
    /**
     * Kept private, so only the constructors set it, and neither string form includes it.
     */
    private var address2: String? = null
    var city: String? = null
        get() = if (FormatStrings.isNullOrEmpty(field)) null else field
    private var address1: String? = null
    var state: String? = null
        get() = if (FormatStrings.isNullOrEmpty(field)) null else field

    constructor(
        zip: String?,
        country: String?,
        address2: String?,
        city: String?,
        address1: String?,
        state: String?
    ) {
        this.zip = zip
        this.country = country
        this.address2 = address2
        this.city = city
        this.address1 = address1
        this.state = state
    }

    constructor() {}

    fun toShortString(): String {
        return FormatStrings.joinNonEmptyVarargs(city, state, country)
    }

    override fun toString(): String {
        return FormatStrings.joinNonEmptyVarargs(address1, city, state, country)
    }

    constructor(address: Address?) {
        // A null source leaves every field null, the same as the no-argument constructor.
        if (address == null) return
        zip = address.zip
        country = address.country
        address2 = address.address2
        city = address.city
        address1 = address.address1
        state = address.state
    }
}
