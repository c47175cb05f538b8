package app.chat

import app.channel.model.ChannelRepository
import chat4.LanguageStore

/** Translates a message into the member's chat translation language (the conversation). */
class TranslateMessageUseCase(
    private val chatRepository: ChannelRepository,
    private val messageLoader: MessageLoader,
    private val settingsRepository: LanguageStore
)
