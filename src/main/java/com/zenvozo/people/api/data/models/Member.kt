package com.zenvozo.people.api.data.models

import java.io.Serializable

/**
 * A member of the member directory as the chat and list screens take it: the member's
 * company account and contact id, which make the member's chat user id, and the names the list
 * screens show and log.
 */
class Member(
    val accountId: Long,
    val contactId: Long,
    val firstName: String? = null,
    val lastName: String? = null,
    val companyName: String? = null,
    val name: String? = null,
    val location: String? = null,
    val rating: Double = 0.0
) : Serializable
