/*
 * Holds a crown height and angle that may be null, with a copy constructor that copies both
 * fields.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class CrownDetails : Serializable {
    var crownHeight: Double? = null
    var crownAngle: Double? = null

    constructor()
    /**
     * Passing null returns early, so both values stay null.
     */
    constructor(crownDetails: CrownDetails?) {
        if (crownDetails == null) return
        crownHeight = crownDetails.crownHeight
        crownAngle = crownDetails.crownAngle
    }

}
