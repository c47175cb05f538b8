package app.channel.query

import app.channel.MessageSenderType as MessageTypeFilter
import app.core2.ListConverter
import app.message2.MessagePayloadFilter
import logging.Logger

@Suppress("MemberVisibilityCanBePrivate")
open class BaseMessageListParams {
    /**
     * Number of messages before the requested point in time to fetch. Default value is `0`.
     */
    var previousResultSize: Int = 0

    /**
     * Number of messages from requested point in time to fetch after that time. Default value is `0`.
     */
    var nextResultSize: Int = 0

    /**
     * A parameter that determines the message type to be included in message list.
     *
     *
     * Default value is [MessageTypeFilter.ALL].
     *
     * See [MessageTypeFilter].
     */
    var messageType: MessageTypeFilter = MessageTypeFilter.ALL

    /**
     * A filter that determines what custom message types should be included in the results.
     *
     * When both [customTypes] and [customType] are set, [customTypes] is used.
     */
    private var _customTypes: Collection<String>? = null
    var customTypes: Collection<String>?
        get() = _customTypes?.toList()
        set(value) {
            _customTypes = ListConverter.convert(value)
        }

    var customType: String? = null

    /**
     * Filters by messages sent by a specific user. Default value is `null`.
     */
    var senderUserIds: List<String>? = null
        set(value) {
            field = value?.toList()
        }

    /**
     * A parameter determines whether including the messages requested `(startingPoint)` or not.
     *
     * Default value is `false`.
     */
    internal var inclusive: Boolean = false

    /**
     * A parameter forwards the order of message with the starting point when retrieving the messages.
     *
     * Default value is `false`.
     */
    var reverse: Boolean = false

    /**
     * A parameter includes the following data in the message response.
     *
     * Default value can be checked on [MessagePayloadFilter]
     */
    var messagePayloadFilter: MessagePayloadFilter =
        MessagePayloadFilter()

    internal val refinedCustomTypes: Collection<String>
        get() {
            if (customTypes == null && customType != null) {
                return listOf(customType!!)
            }
            if (customType != null) {
                Logger.warn("customType value $customType will be overwritten by customTypes value.")
            }
            return customTypes ?: emptyList()
        }

    override fun toString(): String {
        return "BaseMessageListParams(previousResultSize=$previousResultSize, " +
            "nextResultSize=$nextResultSize, " +
            "messageType=$messageType, " +
            "customType=$customType, " +
            "customTypes=$customTypes, " +
            "senderUserIds=$senderUserIds, " +
            "inclusive=$inclusive, " +
            "reverse=$reverse, " +
            "messagePayloadFilter=$messagePayloadFilter, " +
            "refinedCustomTypes=$refinedCustomTypes)"
    }
}
