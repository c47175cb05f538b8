package com.zenvozo

import b00.MetaData
import fy.SendbirdException
import chat.channel.events.MetaCallback
import l40.AppLogger

/**
 * Logs a chat SDK push-token error; a successful result is ignored.
 */
internal object TokenErrorLogger : MetaCallback {
    override fun onResult(metaData: MetaData?, exception: SendbirdException?) {
        exception?.also { AppLogger.tree.error(it) }
    }
}
