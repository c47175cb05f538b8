/*
 * Provides a shared Int predicate that rejects every value it receives.
 */
package com.zenvozo.diamonds.impl.search.details

object AlwaysFalseIntPredicate : (Int) -> Boolean {

    override fun invoke(p1: Int): Boolean {
        return false
    }

}
