package com.zenvozo.people.api.data.models

import java.io.Serializable

/** One member of a company as the company details list it. */
class MemberInfo : Serializable {
    var contactID: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var jobTitle: String? = null
}
