package app.chat

import app.channel.model.ChannelRepository
import io.reactivex.Single

/** Opens a named group chat with several members (their chat users' keys from [userIdDecorator]). */
class ChannelByNameLoader<T>(
    private val channelRepository: ChannelRepository,
    private val userIdDecorator: ContextKeyProvider<T>,
) {
    fun loadChannel(name: String, accountContacts: List<T>, distinct: Boolean): Single<ChannelResult> =
        channelRepository.observeTyping()
            .flatMap { channelRepository.createChannel(accountContacts.map { userIdDecorator.buildKey(it) }, name, "", distinct) }
            .firstOrError()
            .map { ChannelResult(it) }
}
