/*
 * Serializable record of one list collaborator with ids, an optional role and names; fullName is
 * rebuilt on each read from firstName and lastName via FormatStrings with a space separator.
 */
package app.lists

import com.zenvozo.core.utils.FormatStrings
import java.io.Serializable

data class Collaborator(
    val accountId: Long,
    val memberId: Long,
    val role: CollaboratorRole?,
    val firstName: String,
    val lastName: String,
    val companyName: String?
): Serializable {

    val fullName: String
        get() = FormatStrings.joinWithSeparatorVarargs(" ", firstName, lastName)
}
