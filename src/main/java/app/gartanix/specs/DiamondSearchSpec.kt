/*
 * Pairs a DiamondSearch with a DiamondsWithPromotions value; as a plain class it compares by
 * reference.
 */
package app.gartanix.specs

import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions
import com.zenvozo.diamonds.api.network.request.DiamondSearch

class DiamondSearchSpec(
    val diamondSearch: DiamondSearch,
    val diamondsWithPromotedDiamonds: DiamondsWithPromotions
)
