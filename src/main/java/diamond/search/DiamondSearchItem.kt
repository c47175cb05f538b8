package diamond.search

import com.zenvozo.diamonds.api.data.models.Diamond
import java.io.Serializable

/** A diamond handed to the Buy Now cart, and whether it was opened from a diamond search. */
class DiamondSearchItem(val diamond: Diamond, val isFromDiamondSearch: Boolean) : Serializable
