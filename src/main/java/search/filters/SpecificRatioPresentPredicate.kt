/*
 * True when specificRatio is neither null nor empty, whatever the ratio range bounds hold.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object SpecificRatioPresentPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = !it.ratio.specificRatio.isNullOrEmpty()
}
