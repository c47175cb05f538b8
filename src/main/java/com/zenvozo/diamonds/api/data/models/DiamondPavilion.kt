/*
 * Holds a pavilion's angle and depth. The copy constructor accepts null and then leaves both
 * values null.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class DiamondPavilion() : Serializable {
    constructor(item: DiamondPavilion?) : this() {
        if (item == null) {
            return
        }
        pavilionAngle = item.pavilionAngle
        pavilionDepth = item.pavilionDepth
    }

    var pavilionAngle: Double? = null
    var pavilionDepth: Double? = null
}
