/*
 * One page of group channels, with its next token and a flag saying whether more pages remain.
 */
package app.changelog

import app.channel.GroupChannel

data class ChannelSyncResult(val list: List<GroupChannel>, val token: String, val hasNext: Boolean)
