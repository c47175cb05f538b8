/*
 * Active only when the media isWithPhoto flag is set.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object PhotoFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) = request.media.isWithPhoto
}
