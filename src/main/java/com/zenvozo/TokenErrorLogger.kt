/*
 * A chat SDK callback that logs a reported exception and ignores the metadata.
 */
package com.zenvozo

import metadata.MetaData
import exception.SendbirdException
import chat.channel.events.MetaCallback
import logging.AppLogger

internal object TokenErrorLogger : MetaCallback {
    override fun onResult(metaData: MetaData?, exception: SendbirdException?) {
        exception?.also { AppLogger.error(it) }
    }
}
