/*
 * Holds one company-type ordering entry mapped from JSON by Gson; private setters leave callers
 * read-only access.
 */
package com.zenvozo.people.api.data.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CompanyTypeOrder : Serializable {
    @SerializedName("mainCompanyType")
    var mainCompanyType: String? = null
        private set

    /**
     * Stays 0 when the JSON has no orderBy field.
     */
    @SerializedName("orderBy")
    var orderBy = 0
        private set

    @SerializedName("subCompanyType")
    var subCompanyType: String? = null
        private set
}
