/*
 * Serializable response wrapping one nullable AccountMemberDetails object.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class MemberDetailsResponse : Serializable {

    val accountMemberDetails: AccountMemberDetails? = null
}
