/*
 * Passes media.isWithVideo straight through as the filter's active flag.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object WithVideoPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.media.isWithVideo
}
