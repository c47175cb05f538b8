package com.zenvozo.people.api.data.models

import java.io.Serializable

/** A company's main and sub company type. */
class CompanyType : Serializable {
    var mainCompanyType: String? = null
    var subCompanyType: String? = null
}
