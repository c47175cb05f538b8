/*
 * Holds an account id and company name, both defaulting to empty strings.
 */
package com.zenvozo.people.api.data.models

class CompanyAccountInfo(
    val accountId: String = "",
    val companyName: String = ""
)
