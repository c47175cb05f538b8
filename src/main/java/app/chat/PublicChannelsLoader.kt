package app.chat

import app.channel.model.ChannelRepository

/** Loads the public supergroups a member can join (the supergroups screen). */
class PublicChannelsLoader(
    private val chatRepository: ChannelRepository,
    private val groupChannelMapper: GroupChannelListMapper
)
