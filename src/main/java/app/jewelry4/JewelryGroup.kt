package app.jewelry4

import java.io.Serializable

/**
 * Lots taken together, as the repository's group add and remove pass them on.
 */
class JewelryGroup(val lotIds: List<Long> = emptyList()) : Serializable
