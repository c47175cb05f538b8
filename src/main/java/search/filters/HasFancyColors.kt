/*
 * True only when fancyColors is neither null nor an empty collection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasFancyColors : Function1<DiamondSelection, Boolean>{
    override fun invoke(it: DiamondSelection): Boolean = !it.color.fancyColors.isNullOrEmpty()
}
