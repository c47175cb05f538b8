/*
 * Returns the R.string.contains_option label resource for every selection, ignoring its contents.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object ContainsOptionLabel : Function1<DiamondSelection, Int?> {

    override fun invoke(it: DiamondSelection): Int = R.string.contains_option
}
