/*
 * Builds the crown-angle text by passing crownAngleFrom and then crownAngleTo to formatPriceRange.
 */
package search.filters

import com.zenvozo.core.utils.formatPriceRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object CrownAngleRange : Function1<DiamondSelection, String?>{
    override fun invoke(it: DiamondSelection): String = formatPriceRange(
        it.crown.crownAngleFrom,
        it.crown.crownAngleTo
    )
}
