/*
 * Pairs a base channel with a message id.
 */
package app.channel.model

import app.channel.BaseChannel

class BaseMessageRef(
    val baseChannel: BaseChannel,
    val messageId: Long
)
