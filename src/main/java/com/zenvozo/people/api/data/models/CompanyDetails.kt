/*
 * Serializable company profile that Gson fills by reflection, matching each field to the JSON key
 * in its @SerializedName. Because the class has a no-argument constructor, the Kotlin initializers
 * (0, false, null) stay in place when a key is absent. The Location and CompanyType fields hold
 * nested objects, and two derived getters split memberFor into its number and its unit.
 */
package com.zenvozo.people.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class CompanyDetails : Serializable {
    @SerializedName("accountID")
    val accountID = 0

    @SerializedName("companyCode")
    val companyCode: String? = null

    @SerializedName("companyDescription")
    val companyDescription: String? = null

    @SerializedName("companyName")
    val companyName: String? = null

    @SerializedName("companySize")
    val companySize: String? = null

    @SerializedName("companyType")
    val companyType: String? = null

    @SerializedName("companyVideoURL")
    val companyVideoURL: String? = null

    @SerializedName("facebookURL")
    val facebookURL: String? = null

    @SerializedName("fax")
    val fax: String? = null

    @SerializedName("foundedDate")
    val foundedDate: Date? = null

    @SerializedName("hasPrimarySupplierBadge")
    @get:JvmName("hasPrimarySupplierBadge")
    val hasPrimarySupplierBadge = false

    /**
     * The "is" prefix exists only on the Kotlin side; the JSON key stays
     * showCompanyDescriptionInIxdeTix.
     */
    @SerializedName("showCompanyDescriptionInIxdeTix")
    val isShowCompanyDescriptionInIxdeTix = false

    /**
     * Same split as the property above: only the Kotlin name carries "is".
     */
    @SerializedName("showInIxdeTix")
    val isShowInIxdeTix = false

    /**
     * Kept as raw text, unlike foundedDate and membershipExpires, which Gson must parse into Date.
     */
    @SerializedName("lastActivityDate")
    val lastActivityDate: String? = null

    @SerializedName("linkedInURL")
    val linkedInURL: String? = null

    @SerializedName("location")
    val location: Location? = null

    /**
     * Source for the two derived getters: "5 years" gives digits "5" and unit "years", and a null
     * memberFor makes both null.
     */
    @SerializedName("memberFor")
    val memberFor: String? = null

    // Numeric part of memberFor, e.g. "5" from "5 years"
    val memberForDigits: String?
        get() = memberFor?.replace("\\D+".toRegex(), "")?.trim()

    @SerializedName("membershipExpires")
    val membershipExpires: Date? = null

    /**
     * No element type is given, so Gson yields its generic maps, lists, strings and numbers here.
     */
    @SerializedName("offices")
    val offices: List<Any?>? = null

    @SerializedName("phone")
    val phone: String? = null

    @SerializedName("primaryCompanyType")
    val primaryCompanyType: CompanyType? = null

    @SerializedName("secondCompanyType")
    val secondCompanyType: CompanyType? = null

    @SerializedName("skypeName")
    val skypeName: String? = null

    @SerializedName("subscriptionType")
    val subscriptionType: String? = null

    @SerializedName("thirdCompanyType")
    val thirdCompanyType: CompanyType? = null

    @SerializedName("twitterURL")
    val twitterURL: String? = null

    @SerializedName("websiteURL")
    val websiteURL: String? = null

    // Text part of memberFor with the digits removed
    val memberForTimeUnit: String?
        get() = memberFor?.replace("\\d+".toRegex(), "")?.trim()
}
