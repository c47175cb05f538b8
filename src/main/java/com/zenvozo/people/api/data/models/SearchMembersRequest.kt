/*
 * Carries member-search filters and paging settings; every field has a default, so callers set
 * only what they need.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

data class SearchMembersRequest(
    var pageNumber: Int = 1,
    var recordsPerPage: Int = 50,
    var quickSearchName: String = "",
    var primarySuppliersOnly: Boolean = false,
    var companyCode: String = "",
    var website: String = "",
    var sortName: String = "",
    var companyType: String = "",
    var companyName: String = "",
    var memberName: String = "",
    var isSortDesc: Boolean = false,
    var telephone: String = "",
    var accountID: String = "",
    var companySubscription: String = "",
    var minNumberOfRatings: String = "",
    var ratingPercentGraterThan: String = "",
    var location: Address = Address(),
    var diamondsListed: String = ""
) : Serializable
