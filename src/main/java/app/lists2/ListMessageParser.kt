/*
 * Turns a chat UserMessage into a SharedItem for a list conversation by reading sender fields, an
 * optional action type and an optional items array from the message data. The action type picks
 * the model: item add or remove, collaborator changes, a self-removal notice, a rename, or plain
 * linked items when no known action is set. Messages with neither an action nor items become
 * regular messages. Every failure is logged and rethrown wrapped in an Exception.
 */
package app.lists2

import app.chat.MessageItemMapper
import app.channel.GroupChannel
import app.channel.model.SharedItem
import app.message.BaseMessage
import app.message.UserMessage
import app.mylist.data.ListMessage
import app.mylist.data.CollaboratorMessage
import app.mylist.data.ItemsMessage
import app.mylist.data.RenameListMessage
import app.util2.readOptional
import payload.Country
import json.RowReader
import logging.AppLogger

class ListMessageParser : MessageItemMapper() {
    override fun apply(baseMessage: BaseMessage, groupChannel: GroupChannel): SharedItem {
        try {
            // Non-user messages throw here and so reach the catch below, which logs and wraps the
            // error.
            if (baseMessage !is UserMessage) {
                throw IllegalStateException("Only text message is supported")
            }

            // The custom type only triggers a warning; parsing continues for any type.
            when (baseMessage.customType) {
                "message" -> {}
                "log" -> {}
                else -> AppLogger.warn("Message type should be a list.")
            }
            val data = Country(baseMessage.data)

            val senderName = data.getString("senderName")
            val senderCompanyId = data.getLong("senderCompanyId")
            val senderId = data.getLong("senderMemberId")
            val actionType = data.readOptional("actionType")
            // A missing items array becomes an empty RowReader, so the later length checks need no
            // null handling.
            val items = data.optArray("items") ?: RowReader()

            val isSent = isMessageSent(groupChannel, baseMessage)

            // Example: no actionType and an empty items array give a "regular_message"
            // ListMessage; an empty actionType string counts as absent too.
            val isSystemMessage = actionType.isNullOrEmpty() && items.length() <= 0
            if (isSystemMessage) {
                return SharedItem(
                    ListMessage(senderName, "regular_message", senderCompanyId, senderId),
                    baseMessage,
                    isSent
                )
            }

            val dataType = when (actionType) {
                "add_item",
                "remove_item" -> parseListItems(items, senderName, senderCompanyId, senderId, actionType)

                "add_collaborator",
                "remove_collaborator" -> parseCollaboratorMessage(
                    data,
                    senderName,
                    senderCompanyId,
                    senderId,
                    actionType
                )

                "collaborator_removed_himself" -> ListMessage(
                    senderName,
                    "collaborator_removed_himself",
                    senderCompanyId,
                    senderId
                )

                "owner_changed_name" -> parseListRenamed(
                    data,
                    senderName,
                    senderCompanyId,
                    senderId,
                    "owner_changed_name"
                )

                else -> {
                    // An unknown or missing action type with items is treated as linked items; for
                    // example, a null actionType with two items yields an ItemsMessage of type
                    // "linked_item".
                    if (items.length() > 0) {
                        parseListItems(items, senderName, senderCompanyId, senderId, "linked_item")
                    } else {
                        // error throws IllegalStateException, which the catch below logs and
                        // rethrows wrapped.
                        error("Unknown list comment's type.")
                    }
                }
            }

            return SharedItem(dataType, baseMessage, isSent)
        } catch (e: java.lang.Exception) {
            AppLogger.error(e)
            // Callers see a plain Exception whose cause is the original failure, after it has been
            // logged.
            throw Exception(e)
        }
    }

    /**
     * Reads newListName from the message data; the message type is passed through as given.
     */
    fun parseListRenamed(
        data: Country,
        senderName: String,
        senderCompanyId: Long,
        senderId: Long,
        messageType: String
    ): RenameListMessage {
        val listName = data.getString("newListName")

        return RenameListMessage(
            senderName,
            messageType,
            senderCompanyId,
            senderId,
            listName
        )
    }

    /**
     * Reads the collaborator's company, member, name and company-name fields from the top level of
     * the message data, not from an items entry.
     */
    fun parseCollaboratorMessage(
        data: Country,
        senderName: String,
        senderCompanyId: Long,
        senderId: Long,
        messageType: String
    ): CollaboratorMessage {
        val companyId = data.getLong("companyId")
        val memberId = data.getLong("memberId")
        val firstName = data.getString("firstName")
        val lastName = data.getString("lastName")
        val companyName = data.getString("companyName")

        return CollaboratorMessage(
            senderName,
            messageType,
            senderCompanyId,
            senderId,
            companyId,
            memberId,
            firstName,
            lastName,
            companyName
        )
    }

    /**
     * Reads description, company name and original price with optional getters, unlike the jewelry
     * parser, which requires companyName.
     */
    fun parseDiamondItem(
        data: Country,
        itemId: Long,
        itemType: String
    ): ItemsMessage.ItemDetails {
        val description = data.optString("description")
        val companyName = data.optString("companyName")
        val price = data.optDouble("originalPrice")

        return ItemsMessage.ItemDetails(itemId, itemType, description, companyName, price)
    }

    fun parseJewelryItem(
        data: Country,
        itemId: Long,
        itemType: String
    ): ItemsMessage.ItemDetails {
        // The title is preferred; an empty title falls back to the description.
        val description =
            data.optString("title").ifEmpty { data.optString("description") }
        val companyName = data.getString("companyName")
        val price = data.optDouble("originalPrice")

        return ItemsMessage.ItemDetails(itemId, itemType, description, companyName, price)
    }

    fun parseListItems(
        jsonArray: RowReader,
        senderName: String,
        senderCompanyId: Long,
        senderId: Long,
        messageType: String
    ): ItemsMessage {
        val items = mutableListOf<ItemsMessage.ItemDetails>()

        repeat(jsonArray.length()) { i ->
            val item = jsonArray.getObject(i)

            val itemId = item.getLong("itemId")
            // Lowercasing keeps the stored itemType lowercase; the ignore-case checks below would
            // match either way.
            val itemType = item.optString("type").lowercase()

            // Entries of any other type, or with no type, are skipped, so the result can hold
            // fewer items than the array, or none at all.
            when {
                itemType.equals("diamond", true) -> items.add(parseDiamondItem(item, itemId, itemType))
                itemType.equals("jewelry", true) -> items.add(parseJewelryItem(item, itemId, itemType))
            }
        }

        return ItemsMessage(senderName, messageType, senderCompanyId, senderId, items)
    }
}
