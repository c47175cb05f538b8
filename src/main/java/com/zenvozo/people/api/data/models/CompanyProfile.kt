/*
 * Pairs a company's details with its ratings response in one value.
 */
package com.zenvozo.people.api.data.models

class CompanyProfile(val companyDetails: CompanyDetails, val ratingDetails: RatingsResponse)
