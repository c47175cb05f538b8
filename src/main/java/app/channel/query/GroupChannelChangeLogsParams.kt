package app.channel.query

/**
 * Parameters for fetching group channel change logs.
 * @param customTypes Optional parameter. Default is null.
 *
 * @param includeEmpty Optional parameter. Default is true.
 *
 * @param includeFrozen Optional parameter. Default is true.
 *
 * @param includeChatNotification Optional parameter. Default is false
 */
data class GroupChannelChangeLogsParams(
    var customTypes: List<String>? = null,
    var includeEmpty: Boolean = true,
    var includeFrozen: Boolean = true,
    var includeChatNotification: Boolean = false,
) {
    companion object
}
