/*
 * Hands out a new SearchFilterClearer or SearchFilterCopier on each call; nothing is cached or
 * shared.
 */
package app.factory

import app.search.filter.SearchFilterClearer
import app.search.filter.SearchFilterCopier

object RepositoryFactory {

    fun createDataSource(): SearchFilterClearer {
        return SearchFilterClearer()
    }

    fun createMapper(): SearchFilterCopier {
        return SearchFilterCopier()
    }
}
