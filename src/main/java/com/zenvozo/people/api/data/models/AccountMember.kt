/*
 * Serializable wrapper around one nullable MemberInfo in an account's member list.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class AccountMember: Serializable {
    var memberInfo: MemberInfo? = null
}
