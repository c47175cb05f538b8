/*
 * Maps a selection to a label resource: R.string.color when its color is flagged white, otherwise
 * R.string.fancy_color.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object ColorLabel2 : Function1<DiamondSelection, Int?> {
    override fun invoke(it: DiamondSelection): Int =
        if (it.color.isWhiteColor) R.string.color else R.string.fancy_color
}
