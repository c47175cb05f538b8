/*
 * True when the selection lists at least one open inclusion.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasOpenInclusions : Function1<DiamondSelection, Boolean> {
    override fun invoke(it: DiamondSelection): Boolean = it.inclusions.openInclusions.isNotEmpty()
}
