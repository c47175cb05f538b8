/*
 * Carries the channel type, channel URL and page size for listing banned users.
 */
package app.channel.query

import app.channel.ChannelType

data class BannedUserListQueryParams(val channelType: ChannelType, val channelUrl: String, val limit: Int)
