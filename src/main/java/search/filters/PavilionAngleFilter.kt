/*
 * True when either pavilion angle bound is non-null; a range left open on one side still counts.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object PavilionAngleFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) =
        request.pavilion.pavilionAngleFrom != null || request.pavilion.pavilionAngleTo != null
}
