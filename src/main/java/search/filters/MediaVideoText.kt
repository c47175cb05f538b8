/*
 * Converts the media video flag to text via booleanToYesNo, called directly with no null fallback.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object MediaVideoText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.media.isWithVideo.booleanToYesNo()
}
