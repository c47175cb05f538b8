/*
 * Serializable owner record with ids, a role string and optional first and last names.
 */
package app.lists

import java.io.Serializable

class ListOwner(
    val accountId: Long,
    val contactId: Long,
    val role: String,
    val firstName: String?,
    val lastName: String?
): Serializable
