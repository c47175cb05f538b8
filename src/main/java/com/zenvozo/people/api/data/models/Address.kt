/*
 * Serializable postal address whose JSON keys are bound by Gson annotations. Zip and both street
 * lines are nullable public properties. Country, city and state are private non-null fields
 * reached only through explicit getters and setters. Equality and hashing cover all six fields,
 * while the two string forms join only a subset of them.
 */
package com.zenvozo.people.api.data.models

import com.google.gson.annotations.SerializedName
import com.zenvozo.core.utils.FormatStrings
import java.io.Serializable

class Address : Serializable {
    @SerializedName("zip")
    var zip: String? = null

    /**
     * Private so that reads go through getCountry, which returns an empty string rather than the
     * raw field when FormatStrings.isNullOrEmpty flags it; city and state follow the same pattern.
     */
    @SerializedName("country")
    private var country: String = ""

    @SerializedName("address2")
    var address2: String? = null

    @SerializedName("city")
    private var city: String = ""

    @SerializedName("address1")
    var address1: String? = null

    @SerializedName("state")
    private var state: String = ""

    /**
     * Every argument is non-null here, even for the nullable properties, so the only way to leave
     * zip or a street line null is the no-arg constructor.
     */
    constructor(
        zip: String,
        country: String,
        address2: String,
        city: String,
        address1: String,
        state: String
    ) {
        this.zip = zip
        this.country = country
        this.address2 = address2
        this.city = city
        this.address1 = address1
        this.state = state
    }

    /**
     * Leaves the nullable fields null and country, city and state at their empty defaults, giving
     * Gson an instance to populate.
     */
    constructor()

    fun getCountry(): String {
        if (FormatStrings.isNullOrEmpty(country)) {
            return ""
        }
        return country
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun getCity(): String {
        if (FormatStrings.isNullOrEmpty(city)) {
            return ""
        }
        return city
    }

    fun setCity(city: String) {
        this.city = city
    }

    fun getState(): String {
        if (FormatStrings.isNullOrEmpty(state)) {
            return ""
        }
        return state
    }

    fun setState(state: String) {
        this.state = state
    }

    /**
     * Compares all six fields, including the private ones read directly, so two addresses are
     * equal only when every part matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        if (zip != other.zip) return false
        if (country != other.country) return false
        if (address2 != other.address2) return false
        if (city != other.city) return false
        if (address1 != other.address1) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme over the same six fields as equals; a null zip or street line
     * contributes 0 at its step.
     */
    override fun hashCode(): Int {
        var result = zip?.hashCode() ?: 0
        result = 31 * result + country.hashCode()
        result = 31 * result + (address2?.hashCode() ?: 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + (address1?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }

    /**
     * Locality-only form: city, state and country, with no street lines or zip.
     */
    fun toShortString(): String {
        return FormatStrings.joinNonEmptyVarargs(city, state, country)
    }

    /**
     * Adds address1 ahead of the locality fields but still omits zip and address2.
     */
    override fun toString(): String {
        return FormatStrings.joinNonEmptyVarargs(
            address1, city, state, country
        )
    }
}
