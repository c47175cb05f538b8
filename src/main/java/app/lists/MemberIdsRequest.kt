/*
 * Serializable holder for a list of member ids.
 */
package app.lists

import java.io.Serializable

class MemberIdsRequest(
    val memberIds: List<Long>
) : Serializable
