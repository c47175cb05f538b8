package net.rentarex

/**
 * The chat server's HTTP API paths. Each path is a format: %s stands for the url-encoded channel
 * url, user id, message id or token, in order. publicUrl() gives the path under the API version,
 * to be appended to the API host of the connection.
 */
enum class ChannelEndpoint(private val path: String) {
    GROUPCHANNELS("/group_channels"),
    GROUPCHANNELS_CHANNELURL("/group_channels/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES("/group_channels/%s/messages"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("/group_channels/%s/messages/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_TRANSLATION("/group_channels/%s/messages/%s/translation"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("/group_channels/%s/messages/changelogs"),
    GROUPCHANNELS_CHANNELURL_MEMBERS("/group_channels/%s/members"),
    GROUPCHANNELS_CHANNELURL_OPERATORS("/group_channels/%s/operators"),
    GROUPCHANNELS_CHANNELURL_MUTE("/group_channels/%s/mute"),
    GROUPCHANNELS_CHANNELURL_MUTE_USERID("/group_channels/%s/mute/%s"),
    GROUPCHANNELS_CHANNELURL_BAN("/group_channels/%s/ban"),
    GROUPCHANNELS_CHANNELURL_BAN_USERID("/group_channels/%s/ban/%s"),
    GROUPCHANNELS_CHANNELURL_JOIN("/group_channels/%s/join"),
    GROUPCHANNELS_CHANNELURL_LEAVE("/group_channels/%s/leave"),
    GROUPCHANNELS_CHANNELURL_INVITE("/group_channels/%s/invite"),
    GROUPCHANNELS_CHANNELURL_HIDE("/group_channels/%s/hide"),
    GROUPCHANNELS_CHANNELURL_FREEZE("/group_channels/%s/freeze"),
    OPENCHANNELS_CHANNELURL("/open_channels/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES("/open_channels/%s/messages"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("/open_channels/%s/messages/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_TRANSLATION("/open_channels/%s/messages/%s/translation"),
    OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("/open_channels/%s/messages/changelogs"),
    OPENCHANNELS_CHANNELURL_OPERATORS("/open_channels/%s/operators"),
    OPENCHANNELS_CHANNELURL_MUTE("/open_channels/%s/mute"),
    OPENCHANNELS_CHANNELURL_MUTE_USERID("/open_channels/%s/mute/%s"),
    OPENCHANNELS_CHANNELURL_BAN("/open_channels/%s/ban"),
    OPENCHANNELS_CHANNELURL_BAN_USERID("/open_channels/%s/ban/%s"),
    USERS_USERID_MYGROUPCHANNELS("/users/%s/my_group_channels"),
    USERS_USERID_MYGROUPCHANNELS_CHANGELOGS("/users/%s/my_group_channels/changelogs"),
    USERS_USERID_PUSH_TYPE("/users/%s/push/%s"),
    USERS_USERID_PUSH_TYPE_TOKEN("/users/%s/push/%s/%s"),
    USERS_USERID_SESSIONKEY("/users/%s/session_key"),
    STORAGE_FILE("/storage/file");

    fun publicUrl(): String = API_VERSION + path

    /** Internal endpoints sit under the SDK prefix; public ones are the plain API paths. */
    fun url(isInternal: Boolean): String = if (isInternal) API_VERSION + INTERNAL_PREFIX + path else publicUrl()

    /** The path with [args] filled in, e.g. GROUPCHANNELS_CHANNELURL.format("ch1") = "/v3/group_channels/ch1". */
    fun format(vararg args: String): String = String.format(publicUrl(), *args)

    companion object {
        const val API_VERSION = "/v3"
        const val INTERNAL_PREFIX = "/sdk"
    }
}
