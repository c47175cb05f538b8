package app.chat

import app.channel.GroupChannel
import app.channel.model.ChannelRepository
import app.channel.model.SharedItem
import app.message.UserMessage
import chat4.LanguageStore
import io.reactivex.Single

/** Translates a message into the member's chat translation language (the conversation). */
class TranslateMessageUseCase(
    private val chatRepository: ChannelRepository,
    private val messageLoader: MessageLoader,
    private val settingsRepository: LanguageStore
) {
    /** Asks the chat server for the translation, then reads the message back with it. */
    fun translate(request: TranslateRequest): Single<SharedItem> =
        chatRepository.translateMessage(request.groupChannel, request.userMessage, settingsRepository.loadChatSettings().targetLanguage.languageCode)
            .flatMap { messageLoader.fetch(MessageLoader.MessageIdRequest(it.messageId, request.groupChannel)) }

    class TranslateRequest(val userMessage: UserMessage, val groupChannel: GroupChannel)
}
