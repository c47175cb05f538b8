/*
 * Serializable environment ID with its placement units, each pairing a placementId with a key;
 * PlacementUnit is also Serializable so the list can serialize.
 */
package ads

import java.io.Serializable

data class EpomEnvironment(
    val environmentId: String,

    val placementUnits: List<PlacementUnit>
)  : Serializable {
    data class PlacementUnit(
        val placementId: String,

        val key: String
    ) : Serializable
}
