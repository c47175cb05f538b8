/*
 * True if any pavilion depth or angle bound, lower or upper, is non-null, and false only when all
 * four are null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasPavilionValues : Function1<DiamondSelection, Boolean>{

    override fun invoke(it: DiamondSelection): Boolean =
        it.pavilion.pavilionDepthFrom != null || it.pavilion.pavilionDepthTo != null ||
                it.pavilion.pavilionAngleFrom != null || it.pavilion.pavilionAngleTo != null

}
