/*
 * True when the table section has a lower or an upper table percent bound set.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasTablePercentFilter : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.table.tablePercentFrom != null || selection.table.tablePercentTo != null
}
