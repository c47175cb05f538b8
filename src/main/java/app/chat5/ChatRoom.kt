package app.chat5

/** The chat screens' name for a group channel. */
typealias ChatRoom = app.channel.GroupChannel
