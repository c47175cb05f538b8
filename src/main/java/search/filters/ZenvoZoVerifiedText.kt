/*
 * Turns the isZenvoZoVerified showOnly flag into yes-or-no text through booleanToYesNo.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object ZenvoZoVerifiedText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.showOnly.isZenvoZoVerified.booleanToYesNo()
}
