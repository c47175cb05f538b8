/*
 * True if the photo, video or lab report media flag is set; if all three are off, it is inactive.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object MediaFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) =
        request.media.isWithPhoto || request.media.isWithVideo || request.media.isWithLabReport
}
