/*
 * Serializable company account record in which only accountID, companyCode and
 * primarySupplierBadge can be set by the constructors or by outside code. The remaining profile
 * fields, such as contact details, logo and ratings, have private setters, so other code can only
 * read them. A derived location string joins the city, state and country.
 */
package com.zenvozo.diamonds.api.data.models

import com.zenvozo.core.utils.FormatStrings
import java.io.Serializable

class CompanyAccount : Serializable {
    var companyCode: String? = null
    var accountID: Int? = null
    var primarySupplierBadge: Boolean? = null
    /**
     * Every property from here down has a private setter, so nothing outside this class can assign
     * it.
     */
    var address: String? = null
        private set
    var address1: String? = null
        private set
    var address2: String? = null
        private set
    var city: String? = null
        private set
    var companyLogoFileData: String? = null
        private set
    var companyName: String? = null
        private set
    var contactPrimaryName: String? = null
        private set
    var country: String? = null
        private set
    var email: String? = null
        private set
    var fax: String? = null
        private set
    var founded: String? = null
        private set
    var logo: String? = null
        private set
    var ratingPercent: Double? = null
        private set
    var relatedAccounts: List<RelatedAccount>? = null
        private set
    var skypeName: String? = null
        private set
    var state: String? = null
        private set
    var telephone: String? = null
        private set
    var totalRating: Double? = null
        private set

    constructor() {}
    constructor(accountID: Int?, companyCode: String?) {
        this.companyCode = companyCode
        this.accountID = accountID
    }

    constructor(accountID: Int?, companyCode: String?, primarySupplierBadge: Boolean?) {
        this.companyCode = companyCode
        this.accountID = accountID
        this.primarySupplierBadge = primarySupplierBadge
    }

    /**
     * Recomputed on each read from the current city, state and country through
     * FormatStrings.joinNonEmptyVarargs.
     */
    val location: String
        get() = FormatStrings.joinNonEmptyVarargs(city, state, country)
}
