/*
 * Exposes the showOnly primary-supplier-badge flag unchanged as a predicate on a selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object IsPrimarySupplierBadge : Function1<DiamondSelection, Boolean> {
    override fun invoke(it: DiamondSelection): Boolean = it.showOnly.isPrimarySupplierBadge
}
