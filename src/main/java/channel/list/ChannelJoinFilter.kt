/*
 * Two join filter choices, all or joined, with no string mapping.
 */
package channel.list

enum class ChannelJoinFilter {
    ALL,
    JOINED
}
