/*
 * Describes an open-channel request. The URL comes from an endpoint template chosen by the
 * internal flag and is filled with the URL-encoded channel URL. The request counts as public
 * exactly when it is not internal.
 */
package app.openchannel

import api.ChannelConfig
import app.core2.UrlEncoder
import net.rentarex.ChannelEndpoint

class OpenChannelParams(channelUrl: String, private val isInternal: Boolean) :
  ChannelConfig {
  override val url: String =
    String.format(ChannelEndpoint.OPENCHANNELS_CHANNELURL.url(isInternal), UrlEncoder.encode(channelUrl))
  override fun isPublic(): Boolean {
    return !isInternal
  }

  private var dirty = false

  override fun isDirty(): Boolean {
    return dirty
  }
}

/** The open channel fetch request is known under this name too. */
typealias GetOpenChannelRequest = OpenChannelParams
