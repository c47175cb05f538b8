/*
 * Returns a new ThrottleGate built with 500 on each call.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import app.ui.ThrottleGate

object PagingConfigFactory : () -> ThrottleGate {
    override fun invoke(): ThrottleGate = ThrottleGate(500)
}
