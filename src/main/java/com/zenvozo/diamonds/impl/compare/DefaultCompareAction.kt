/*
 * A function object that does nothing, used as the screen's default onCompare.
 */
package com.zenvozo.diamonds.impl.compare

object DefaultCompareAction: () -> Unit {
    override fun invoke() { }
}
