/*
 * Describes a location search filter made of city, location, state and country lists plus delivery
 * and scope flags, and is meant to be Java-serialized and copied. The copy constructor passes each
 * list through ListUtils.copyList and assigns the flags and state directly. equals and hashCode
 * cover all nine fields, while toString renders only the locations list as a comma-separated
 * string.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class LocationFilter : Serializable {
    var flexibleDelivery = false
    /**
     * Being private, cities is read and written only inside this class, yet it still takes part in
     * equals and hashCode.
     */
    private var cities: List<String>? = ArrayList()
    var locations: List<String>? = ArrayList()
    var state: String? = null
    var countries: List<String>? = ArrayList()
    var isItemLocations = false
    var isSellerLocations = false
    var states: List<String>? = ArrayList()
    var isExcluded = false

    constructor()

    constructor(other: LocationFilter) {
        flexibleDelivery = other.flexibleDelivery
        cities = ListUtils.copyList(other.cities)
        locations = ListUtils.copyList(other.locations)
        state = other.state
        countries = ListUtils.copyList(other.countries)
        isItemLocations = other.isItemLocations
        isSellerLocations = other.isSellerLocations
        states = ListUtils.copyList(other.states)
        isExcluded = other.isExcluded
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as LocationFilter
        return !(cities != that.cities
                || locations != that.locations
                || state != that.state
                || countries != that.countries
                || flexibleDelivery != that.flexibleDelivery
                || states != that.states
                || isItemLocations != that.isItemLocations
                || isSellerLocations != that.isSellerLocations
                || isExcluded != that.isExcluded)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            flexibleDelivery,
            cities,
            locations,
            state,
            states,
            countries,
            isItemLocations,
            isSellerLocations,
            isExcluded
        )
    }

    /**
     * Example: locations ["A", "B"] builds "A, B, " and the trimming step returns "A, B". A null
     * or empty list leaves the builder empty, skips the trim and returns "".
     */
    override fun toString(): String {
        val result = StringBuilder()
        locations?.let {
            for (location in it) {
                result.append("$location, ")
            }
        }
        // drop the trailing ", "
        if (result.length > 1) {
            result.deleteCharAt(result.length - 1)
            result.deleteCharAt(result.length - 1)
        }
        return result.toString()
    }
}
