/*
 * True when either end of the crown-angle range is set, and false only when both are null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasCrownAngle : Function1<DiamondSelection, Boolean> {
    override fun invoke(it: DiamondSelection): Boolean =
        it.crown.crownAngleFrom != null || it.crown.crownAngleTo != null

}
