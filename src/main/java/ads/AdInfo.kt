/*
 * Immutable, serializable record of one ad's data, including nullable lists of typed beacon URLs
 * and sized images.
 */
package ads

import java.io.Serializable

data class AdInfo(
    val type: String,
    val version: String,

    val beacons: List<Beacon>?,
    val bannerId: Int,
    val placementId: Int,
    val advertiser: String,
    val rating: Int,
    val images: List<Image>?,
    val clickUrl: String?,
    val refreshInterval: String,
    val message: String,
) : Serializable {

    /**
     * Beacon and Image implement Serializable so that serializing an AdInfo holding them does not
     * fail.
     */
    data class Beacon(
        val type: String,
        val url: String,
    )  : Serializable

    data class Image(
        val width: Int,
        val height: Int,

        val url: String,
    )  : Serializable
}
