/*
 * Holds a company's profile as Gson fills it from JSON: every property has a private setter, so
 * other code can only read the values, and each one stays null when its key is missing.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CompanyInfo : Serializable {
    var accountID: Int? = null
        private set
    var boothLocation: String? = null
        private set
    var boothNumber: String? = null
        private set
    var company: String? = null
        private set
    var contactName: String? = null
        private set
    var contactPhone: String? = null
        private set
    var country: String? = null
        private set
    var descriptionCompany: String? = null
        private set

    /**
     * Reads the JSON key primarySupplier into the is-prefixed Kotlin property.
     */
    @SerializedName("primarySupplier")
    var isPrimarySupplier: Boolean? = null
        private set
    var telExtension: String? = null
        private set
    var website: String? = null
        private set
}
