/*
 * Serializable summary of a company and its members. accountID, ratingPercent and totalRating have
 * private setters, so they change only through setter methods that take a nullable Int and unwrap
 * it with !!, which means passing null throws NullPointerException. The member-since date is
 * private and is read back as Any?.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable
import java.util.Date

class CompanyMemberInfo : Serializable {
    var accountID = 0
        private set

    fun setAccountID(accountID: Int?) {
        this.accountID = accountID!!
    }

    var companyName: String? = null
    var companyType: String? = null
    var isPrimarySupplier: Boolean? = false
    var location: Location? = null
    var members: List<AccountMember>? = null
    var ratingPercent = 0.0
        private set

    /**
     * Converts the whole-number percent to Double, so 87 becomes 87.0.
     */
    fun setRatingPercent(ratingPercent: Int?) {
        this.ratingPercent = ratingPercent!!.toDouble()
    }

    private var zenvoZoMemberSince: Date? = null

    fun getZenvoZoMemberSince(): Any? = zenvoZoMemberSince

    fun setZenvoZoMemberSince(zenvoZoMemberSince: Date) {
        this.zenvoZoMemberSince = zenvoZoMemberSince
    }

    var totalRating = 0
        private set

    fun setTotalRating(totalRating: Int?) {
        this.totalRating = totalRating!!
    }
}
