/*
 * Builds the JSON custom data attached to collaborator log messages by copying the collaborator's
 * account, member, name and company fields; the group channel argument is not read.
 */
package app.lists2

import app.chat.CustomDataSupplier
import app.channel.GroupChannel
import app.lists.Collaborator
import com.google.gson.JsonObject

class CollaboratorCustomDataMapper : CustomDataSupplier<Collaborator> {
    override fun buildCustomData(groupChannel: GroupChannel, collaborator: Collaborator?): JsonObject {
        return JsonObject().apply {
            // A null collaborator yields an empty JSON object.
            collaborator?.let {
                addProperty("companyId", it.accountId)
                addProperty("memberId", it.memberId)
                addProperty("firstName", it.firstName)
                addProperty("lastName", it.lastName)
                addProperty("companyName", it.companyName)
            }
        }
    }
}
