/*
 * Formats isShowTreated via booleanToYesNo, or gives empty text when it is null, where
 * IsShowTreatedFlag would give false.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object ShowTreatedText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.treatment.isShowTreated?.booleanToYesNo().orEmpty()
}
