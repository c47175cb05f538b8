package diamonds

import com.zenvozo.diamonds.api.data.models.DiamondPair

/**
 * The host of the matched pair details (ItemMatchedPairsActivity) takes the pair to share when the
 * toolbar's share button is tapped (written from its caller, DiamondMatchedPairsFragment).
 */
interface DiamondListener {
    fun onDiamondReceived(pair: DiamondPair?)
}
