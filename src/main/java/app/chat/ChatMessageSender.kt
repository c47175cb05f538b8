package app.chat

import app.channel.model.ChannelRepository

/** Sends a file or a captioned image into a channel (the conversation). */
class ChatMessageSender(
    private val chatRepository: ChannelRepository,
    private val messageDtoMapper: RxCustomMessageMapper,
    private val messageCustomDataSupplier: CustomDataSupplier<String>
)
