/*
 * Supplies the color string resource id and ignores the selection it is given.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object ColorLabel : (DiamondSelection) -> Int {
    override fun invoke(it: DiamondSelection) = R.string.color
}
