/*
 * Turns the showOnly primary-supplier-badge flag into text through booleanToYesNo, reading the
 * same flag as IsPrimarySupplierBadge.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object PrimarySupplierBadgeText : Function1<DiamondSelection, String?> {
    override fun invoke(it: DiamondSelection): String = booleanToYesNo(it.showOnly.isPrimarySupplierBadge)
}
