/*
 * Pairs a condition string with a size string, and both default to null.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class ConditionSize : Serializable {
    var condition: String? = null
    var size: String? = null
    constructor()
    /**
     * A null source leaves both fields null instead of throwing.
     */
    constructor(conditionSize: ConditionSize?) {
        if (conditionSize == null) return
        condition = conditionSize.condition
        size = conditionSize.size
    }

}
