/*
 * A function object that does nothing, used as the screen's default onBack.
 */
package com.zenvozo.diamonds.impl.compare

object DefaultBackAction: () -> Unit {
    override fun invoke() { }
}
