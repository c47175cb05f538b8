/*
 * Pairs an account type string with an account ID kept as a string.
 */
package com.zenvozo.people.api.data.models

class AccountTypeInfo (
    val type: String = "",
    val accountIDFrom: String = ""
)
