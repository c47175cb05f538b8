/*
 * Groups five required response objects into one aggregate; unlike the neighbouring models, it is
 * not Serializable.
 */
package com.zenvozo.people.api.data.models

data class FullCompanyDetails(
    val companyDetails: CompanyDetails,
    val ratingDetails: RatingsResponse,
    val listingJewelryDetails: AccountListingJewelryResponse,
    val accountListingsDetails: ListingsResponse,
    val accountMemberDetails: AccountMemberDetails
)
