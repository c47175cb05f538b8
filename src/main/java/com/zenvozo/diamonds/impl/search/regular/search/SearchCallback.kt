/*
 * Callback that reports whether a search is running and requests a reset.
 */
package com.zenvozo.diamonds.impl.search.regular.search

interface SearchCallback {
    fun setSearching(isSearching: Boolean)
    fun reset()
}
