package app.chat5

import java.io.Serializable

/**
 * The chat channel the back end links to an offer (its url; null when there is none yet).
 */
data class ChannelRef(val channelUrl: String?) : Serializable
