/*
 * Channel configuration carrying only the given HTTP method; the URL is empty and the channel is
 * disabled.
 */
package net.rentarex

import app.network.HttpMethod
import config.ChannelConfig

class RequestImpl(private val okHttpType: HttpMethod) : ChannelConfig {
    override fun getHttpType(): HttpMethod = okHttpType

    override fun getUrl(): String = ""

    override fun isEnabled(): Boolean = false
}
