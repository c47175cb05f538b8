/*
 * Serializable wrapper holding one optional CompanyDetails, null by default.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class CompanyDetailsResponse(val companyDetails: CompanyDetails? = null) : Serializable
