/*
 * Exposes the selection's location exclusion flag unchanged as a predicate.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object IsLocationExcluded : Function1<DiamondSelection, Boolean> {
    override fun invoke(it: DiamondSelection): Boolean = it.location.isExcluded
}
