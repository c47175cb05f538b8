/*
 * A function object that logs any throwable, used as the Rx error hook.
 */
package com.zenvozo

import logging.AppLogger

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.error(throwable)
    }
}
