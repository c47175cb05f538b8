/*
 * Formats isShowOnlyTreated via booleanToYesNo; a null value skips that call and gives an empty
 * string.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object ShowOnlyTreatedText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.treatment.isShowOnlyTreated?.booleanToYesNo().orEmpty()
}
