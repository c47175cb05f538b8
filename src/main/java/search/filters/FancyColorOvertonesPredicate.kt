/*
 * True when fancyColorOvertones holds at least one entry; a null list and an empty list both count
 * as unset.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object FancyColorOvertonesPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = !it.color.fancyColorOvertones.isNullOrEmpty()
}
