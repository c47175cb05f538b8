/*
 * Turns a Member into chat message custom data holding its account and contact ids as companyId
 * and memberId, its first and last names and its company name.
 */
package app.lists2

import app.channel.GroupChannel
import app.chat.CustomDataSupplier
import com.google.gson.JsonObject
import com.zenvozo.people.api.data.models.Member

class CollaboratorCustomDataProvider : CustomDataSupplier<Member> {

    override fun buildCustomData(
        groupChannel: GroupChannel,
        collaborator: Member?
    ): JsonObject {
        return JsonObject().apply {
            // A null collaborator skips every property and leaves an empty object.
            collaborator?.run {
                addProperty("companyId", accountId)
                addProperty("memberId", contactId)

                addProperty("firstName", firstName)
                addProperty("lastName", lastName)

                addProperty("companyName", companyName)
            }
        }
    }

}
