/*
 * Turns the location exclusion flag into display text through booleanToYesNo, reading the same
 * flag as IsLocationExcluded.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object LocationExcludedText : Function1<DiamondSelection, String?> {
    override fun invoke(it: DiamondSelection): String = booleanToYesNo(it.location.isExcluded)
}
