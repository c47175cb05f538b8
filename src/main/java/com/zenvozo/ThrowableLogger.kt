package com.zenvozo

import l40.AppLogger

/**
 * Used as an Rx error callback so failures are logged rather than crashing.
 */
internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.tree.error(throwable)
    }
}
