/*
 * Gives adapter keys from each diamond's diamondID string, while compare reports every pair of
 * diamonds as equal.
 */
package com.zenvozo.diamonds.impl.search.details

import adapter.KeyComparator
import com.zenvozo.diamonds.api.data.models.Diamond

class DiamondIdKeyProvider : KeyComparator<Diamond> {

    override fun compare(target: Diamond, subject: Diamond): Int {
        return 0
    }

    override fun key(item: Diamond): String {
        return item.diamondID.toString()
    }

}
