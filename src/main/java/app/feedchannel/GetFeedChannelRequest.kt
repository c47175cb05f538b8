package app.feedchannel

/** The feed channel fetch request (a group channel fetch with is_feed_channel) under the name callers use. */
internal typealias GetFeedChannelRequest = app.groupchannel.GroupChannelParams
