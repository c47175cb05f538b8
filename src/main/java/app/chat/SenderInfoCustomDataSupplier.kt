package app.chat

import app.account.CurrentUserInformation
import app.channel.GroupChannel
import com.google.gson.JsonObject

/**
 * Adds the sender's name, company and ids (the keys MessageItemMapper and the list messages read)
 * to the message data.
 */
class SenderInfoCustomDataSupplier<T>(
    nextSupplier: CustomDataSupplier<T>,
    private val userProfileProvider: CurrentUserInformation
) : DelegatingCustomDataSupplier<T>(nextSupplier) {
    override fun buildCustomData(groupChannel: GroupChannel, customData: T?): JsonObject =
        super.buildCustomData(groupChannel, customData).apply {
            addProperty("senderName", userProfileProvider.memberName)
            addProperty("senderCompanyName", userProfileProvider.companyName)
            addProperty("senderCompanyId", userProfileProvider.accountId)
            addProperty("senderMemberId", userProfileProvider.memberId)
        }
}
