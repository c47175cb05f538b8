/*
 * True when either clarity bound is set, so a one-sided range still counts as active.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasClarityFilter : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean  = selection.clarity.clarityFrom != null || selection.clarity.clarityTo != null
}
