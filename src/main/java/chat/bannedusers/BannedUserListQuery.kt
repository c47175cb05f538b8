package chat.bannedusers

import app.channel.query.BannedUserListQueryParams

/**
 * The query for the banned users of one channel, made with [params] (channel type and url, page
 * size).
 */
class BannedUserListQuery(val params: BannedUserListQueryParams) {
    val channelType get() = params.channelType
    val channelUrl: String get() = params.channelUrl
    val limit: Int get() = params.limit
}
