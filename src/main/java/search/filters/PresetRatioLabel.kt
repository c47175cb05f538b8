/*
 * Supplies the preset_ratio string resource id, regardless of the selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object PresetRatioLabel : (DiamondSelection) -> Int {
    override fun invoke(it: DiamondSelection) = R.string.preset_ratio
}
