/*
 * Holds a fixed, read-only set of all three ChannelFilter values, and the getter hands out that
 * one shared set.
 */
package app.channel

import app.channel.ChannelFilter as SuperChannelFilter

internal object ChannelFilterSets {
    val filters: Set<SuperChannelFilter>
        get() = filterSet

    private val filterSet = setOf(
        SuperChannelFilter.ALL,
        SuperChannelFilter.SUPER_CHANNEL_ONLY,
        SuperChannelFilter.NONSUPER_CHANNEL_ONLY,
    )
}
