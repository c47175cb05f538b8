/*
 * Holds one page of diamonds.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.diamonds.api.data.models.Diamond
import java.io.Serializable

class DiamondPage(diamonds: List<Diamond>) :
    Serializable {
    var diamonds: List<Diamond> = diamonds

    /**
     * True when the total is larger than start plus this page's count and the page holds at most
     * pageSize items: total 120, start 50, 50 items and pageSize 50 give 120 > 100, so true.
     */
    fun hasMore(totalDiamondsCount: Int, startIndex: Int, pageSize: Int): Boolean {
        return totalDiamondsCount > startIndex + diamonds.size && pageSize >= diamonds.size
    }
}
