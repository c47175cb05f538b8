/*
 * Maps each filter option's title to its short title, and when titles repeat, the last option
 * wins.
 */
package app.data.filters

import app.release.FilterOption
import io.reactivex.functions.Function

class TitleAbbreviationMapper : Function<@JvmSuppressWildcards List<FilterOption>, @JvmSuppressWildcards Map<String, String>> {
    override fun apply(t: List<FilterOption>): Map<String, String> {
        return t.associate { it.title to it.shortTitle }.toMap()
    }
}
