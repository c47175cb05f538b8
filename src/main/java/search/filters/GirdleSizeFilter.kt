/*
 * True when either girdle size bound is non-null, so setting only one end makes it active.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object GirdleSizeFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) =
        request.girdle.girdleSizeFrom != null || request.girdle.girdleSizeTo != null
}
