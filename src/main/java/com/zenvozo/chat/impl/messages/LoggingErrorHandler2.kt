/*
 * Hands each throwable to AppLogger.Logger.d; the error is not rethrown.
 */
package com.zenvozo.chat.impl.messages

import logging.AppLogger

internal object LoggingErrorHandler2 : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppLogger.Logger.d(e)
    }
}
