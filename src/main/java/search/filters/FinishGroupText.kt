/*
 * Returns the selection's finish group as text, or an empty string when it is null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object FinishGroupText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.finish.finishGroup.orEmpty()
}
