/*
 * Reads only the isZenvoZoVerified showOnly flag, unlike HasShowOnlyFilter, which checks all six
 * flags.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object ZenvoZoVerifiedOnly : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.showOnly.isZenvoZoVerified
}
