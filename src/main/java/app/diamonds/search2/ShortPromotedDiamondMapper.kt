/*
 * Converts a PromotedDiamond2 into a PromotedDiamond, converting the diamond through
 * DiamondConverter and keeping its impressionId unchanged.
 */
package app.diamonds.search2

import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond2

internal object ShortPromotedDiamondMapper {
    fun toDiamondModel(shortPromotedShortDiamond: PromotedDiamond2) : PromotedDiamond {
        return PromotedDiamond(
            DiamondConverter.toDiamond(shortPromotedShortDiamond),
            shortPromotedShortDiamond.impressionId
        )
    }
}
