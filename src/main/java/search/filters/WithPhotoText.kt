/*
 * Renders media.isWithPhoto as display text through booleanToYesNo.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object WithPhotoText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) = it.media.isWithPhoto.booleanToYesNo()
}
