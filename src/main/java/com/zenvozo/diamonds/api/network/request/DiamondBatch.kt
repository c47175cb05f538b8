/*
 * Wraps a list of Diamond2 objects in one serializable holder.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.diamonds.api.data.models.Diamond2
import java.io.Serializable

class DiamondBatch(diamonds: List<Diamond2>) : Serializable{

    var diamonds: List<Diamond2> = diamonds
}
