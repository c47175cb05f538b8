package app.chat

import app.channel.model.ChannelRepository
import io.reactivex.Single

/**
 * Opens the one-to-one chat with a member: the distinct channel with that member's chat user (its
 * key from [userIdDecorator]), created when it does not exist yet.
 */
class GroupChannelLoader<T>(
    private val channelRepository: ChannelRepository,
    private val userIdDecorator: ContextKeyProvider<T>,
) {
    fun loadForMember(member: T): Single<ChannelResult> =
        channelRepository.observeTyping()
            .flatMap { channelRepository.createChannel(listOf(userIdDecorator.buildKey(member)), "", "", true) }
            .firstOrError()
            .map { ChannelResult(it) }
}
