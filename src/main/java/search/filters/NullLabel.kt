/*
 * Always returns null whatever the selection, declared as Nothing? to fit the Int? label type.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object NullLabel : Function1<DiamondSelection, Int?> {
    override fun invoke(it: DiamondSelection): Nothing? = null
}
