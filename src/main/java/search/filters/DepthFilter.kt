/*
 * True when either depth bound is non-null, so setting only one end makes it active.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object DepthFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) =
        request.measurement.depthFrom != null || request.measurement.depthTo != null
}
