/*
 * Passes any throwable to AppLogger.Logger.d and returns Unit without rethrowing.
 */
package com.zenvozo.chat.impl.messages

import logging.AppLogger

internal object LoggingErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppLogger.Logger.d(e)
    }
}
