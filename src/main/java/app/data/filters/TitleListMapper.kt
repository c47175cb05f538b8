package app.data.filters

import app.release.FilterOption
import io.reactivex.functions.Function

/** The titles of the filter options, in their order. */
class TitleListMapper : Function<@JvmSuppressWildcards List<FilterOption>, @JvmSuppressWildcards List<String>> {
    override fun apply(t: List<FilterOption>): List<String> = t.map { it.title }
}
