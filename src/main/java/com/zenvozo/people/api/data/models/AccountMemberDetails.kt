/*
 * Serializable member details for one account: its ID, a member list, and two agreement and
 * activation values held as strings.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class AccountMemberDetails : Serializable {

    val accountID: Int? = null


    val members: List<AccountMember>? = null

    val signedAgreementForAllMembers: String? = null
    val availableMembersToActivate: String? = null
}
